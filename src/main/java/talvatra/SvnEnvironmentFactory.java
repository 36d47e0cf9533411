package talvatra;

/**
 * Creates the environment of the repository that it stands for.
 */
public interface SvnEnvironmentFactory
{
  SvnEnvironment createSvnEnvironment();
}
