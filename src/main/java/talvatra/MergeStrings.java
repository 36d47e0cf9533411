package talvatra;

/**
 * A namespace for strings used for merge.
 */
public final class MergeStrings
{
  /**
   * Returns the label for the merge feature.
   *
   * @return the label for the merge feature
   */
  public static String getMergeLabel()
  {
    // This label is derived from getMergeName, so renaming the feature there also changes the
    // label and getMergeText.
    return MenuLabels.toMenuText(getMergeName());
  }

  /**
   * Returns the text for the merge feature.
   *
   * @return the text for the merge feature
   */
  public static String getMergeText()
  {
    return getMergeName();
  }

  /**
   * Returns the description for the merge feature.
   *
   * @return the description for the merge feature
   */
  public static String getMergeDescription()
  {
    return "Merge changes from the trunk, a tag or a branch.";
  }

  /**
   * Returns the Name for the merge feature.
   *
   * @return the Name for the merge feature
   */
  public static String getMergeName()
  {
    return "Merge";
  }

  /**
   * Returns the label for the reverse merge feature.
   *
   * @return the label for the reverse merge feature
   */
  public static String getReverseMergeLabel()
  {
    // Unlike getMergeLabel, this text is not passed through MenuLabels.toMenuText.
    return "Reverse merge";
  }

  public static String getMergeFromLabel()
  {
    return "Merge From";
  }

  public static String getLocationLabel()
  {
    return "Location";
  }

  public static String getMergeTwoSourcesLabel()
  {
    // This label is derived from the title, so both always show the same wording.
    return MenuLabels.toMenuText(getMergeTwoSourcesTitle());
  }

  public static String getMergeTwoSourcesTitle()
  {
    return "Merge from 2 Sources";
  }

  public static String getAllRevisionsLabel()
  {
    return "All Revisions (not yet merged)";
  }

  public static String getRevisionRangeLabel()
  {
    // This goes through FieldLabels.toFieldLabel, unlike the other plain labels here.
    return FieldLabels.toFieldLabel("Revision Range");
  }

  public static String getDestinationLabel()
  {
    return "Destination (Where the result will be stored at)";
  }

  public static String getPathLabel()
  {
    return "Path";
  }

  public static String getPointsToText()
  {
    return "which points to ";
  }

  public static String getForceLabel()
  {
    // This is the text of the force check box in MergeOptionsPanel.
    return "Force deletion of locally modified files, if necessary (\"Force\")";
  }

  public static String getMixedRevisionLabel()
  {
    return "Allow operation on mixed-revision working copy (not recommended).";
  }

  public static String getMergeButtonLabel()
  {
    return "Merge";
  }

  public static String getPreviewLabel()
  {
    return "Preview";
  }

  public static String getRecordOnlyLabel()
  {
    // This is the text of the record-only check box in MergeOptionsPanel.
    return "Record only (mark revisions as merged, but don't perform the actual merging)";
  }
}
