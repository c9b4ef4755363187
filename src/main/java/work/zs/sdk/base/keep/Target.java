/*
 * Annotation carrying an array of ElementType values; the array has no default.
 */
package work.zs.sdk.base.keep;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface Target
{
  ElementType[] value();
}
