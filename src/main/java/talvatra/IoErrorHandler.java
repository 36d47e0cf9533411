/*
 * Receives I/O errors raised during a path scan and logs each exception to the scanner's logger
 * without rethrowing.
 */
package talvatra;

import java.io.IOException;
import java.nio.file.Path;

import com.miratra.common.io.IoErrorCallback;

class IoErrorHandler extends IoErrorCallback
{
  final PathScanner owner;

  IoErrorHandler(final PathScanner _owner)
  {
    owner = _owner;
  }

  @Override
  protected void onError(final IOException e, final Path path)
  {
    /* Log the error */
    PathScanner.LOGGER.error(e);
  }
}
