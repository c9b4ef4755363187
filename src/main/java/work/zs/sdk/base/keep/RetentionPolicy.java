/*
 * Three retention levels used as the value of Retention.
 */
package work.zs.sdk.base.keep;

public enum RetentionPolicy
{
  CLASS, RUNTIME, SOURCE;
}
