package talvatra;

import java.nio.charset.Charset;

public final class DiffSettings
{
  private final Charset charset;

  /**
   * @param charset the encoding of the compared files, for the diff windows
   */
  public DiffSettings(final Charset charset)
  {
    this.charset = charset;
  }

  Charset getCharset()
  {
    return charset;
  }
}
