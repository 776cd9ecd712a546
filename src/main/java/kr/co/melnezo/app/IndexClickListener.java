/*
 * Binds a fixed index when created, so each view gets its own listener and a click passes that
 * index to the ResultHandler's setSelectedEntry.
 */
package kr.co.melnezo.app;

import android.view.View;

public final class IndexClickListener
  implements View.OnClickListener
{
  private final ResultHandler host;
  private final int index;

  public IndexClickListener(ResultHandler host, int index)
  {
    this.host = host;
    this.index = index;
  }

  public void onClick(View v)
  {
    this.host.setSelectedEntry(this.index);
  }
}
