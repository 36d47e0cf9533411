/*
 * Two comparison flags fixed at construction and turned into SVNKit diff options: whitespace maps
 * to ignoring all whitespace, line ends to ignoring EOL style, and the amount-of-whitespace flag
 * stays false.
 */
package talvatra;

import org.tmatesoft.svn.core.wc.SVNDiffOptions;

public final class CompareOptions
{
  private final boolean ignoreWhitespace;

  private final boolean ignoreLineEnds;

  public CompareOptions(final boolean ignoreWhitespace, final boolean ignoreLineEnds)
  {
    this.ignoreWhitespace = ignoreWhitespace;
    this.ignoreLineEnds = ignoreLineEnds;
  }

  SVNDiffOptions toDiffOptions()
  {
    return new SVNDiffOptions(ignoreWhitespace, false, ignoreLineEnds);
  }
}
