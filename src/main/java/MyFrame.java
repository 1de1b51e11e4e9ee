import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class MyFrame extends Frame
{
	/**
	 * frameNumber counts open frames, plus one for an applet (WinHw2.init), and exits the process
	 * when the last closes; frameIndex only grows, numbering titles.
	 */
	static int frameNumber=0;
	static int frameIndex=0;
	public MyFrame(String s)
	{
		super(s+" - "+(++frameIndex));
		frameNumber++;
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					frameNumber--;
					if(frameNumber==0)
					{
						e.getWindow().dispose();
						System.exit(0);
					}
					else 
						e.getWindow().dispose();
				}
			}
		);
	}
}
