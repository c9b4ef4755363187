/*
 * Annotation carrying one RetentionPolicy; the value has no default.
 */
package work.zs.sdk.base.keep;

@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Retention
{
  RetentionPolicy value();
}
