package talvatra;

public interface MergeListener
{
  /**
   * Called on the job's thread after the source has been merged.
   */
  void merged(MergeSource source);
}
