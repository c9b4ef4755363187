/*
 * Member-less annotation, itself marked with this package's Target, Retention and Documented.
 */
package work.zs.sdk.base.keep;

@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Documented
{
}
