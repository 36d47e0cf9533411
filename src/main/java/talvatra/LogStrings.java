/*
 * Fixed English texts for a compare title and a commit-message change dialog. Only the prompt
 * varies: revision 42 gives "Enter the new commit message of revision 42."
 */
package talvatra;

final class LogStrings
{
  private LogStrings()
  {
  }

  static String getCompareTitle()
  {
    return "Compare";
  }

  static String getSetCommitMessageTitle()
  {
    return "Change Commit Message";
  }

  static String getSetCommitMessageText(final long revision)
  {
    return "Enter the new commit message of revision " + revision + ".";
  }

  static String getSetCommitMessageDescription()
  {
    return "The message replaces the svn:log property of the revision in the repository.";
  }
}
