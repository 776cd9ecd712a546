/*
 * Runnable that starts the animation LoadingOverlay returns for the owning task's owner; any
 * exception is printed and not rethrown.
 */
package kr.co.melnezo.app;

public class BackgroundStarter
  implements Runnable
{
  public final LoadingIndicatorTask owner;

  public BackgroundStarter(LoadingIndicatorTask task)
  {
    this.owner = task;
  }

  @Override
  public void run()
  {
    try
    {
      LoadingOverlay.getAnimation(this.owner.owner).start();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
