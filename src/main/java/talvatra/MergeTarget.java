/*
 * Joins the working-copy target and merge listener roles, adding no members.
 */
package talvatra;

public interface MergeTarget extends WorkingCopyTarget, MergeListener
{
}
