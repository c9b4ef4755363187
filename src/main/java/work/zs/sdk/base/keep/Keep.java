package work.zs.sdk.base.keep;

/**
 * Marks a class of the SDK's base package that must be kept by name.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface Keep
{
}
