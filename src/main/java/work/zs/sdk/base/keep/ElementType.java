/*
 * Kinds of program element that the Target annotation can list.
 */
package work.zs.sdk.base.keep;

public enum ElementType
{
  ANNOTATION_TYPE, CONSTRUCTOR, FIELD, LOCAL_VARIABLE, METHOD, PACKAGE, PARAMETER, TYPE, TYPE_PARAMETER, TYPE_USE;
}
