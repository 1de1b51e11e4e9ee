import java.applet.Applet;
import java.awt.BorderLayout;

public class WinHw2 extends Applet
{
	MyPanel mainPanel;
	
	public void init()
	{
		mainPanel=new MyPanel();
		// The applet counts as an open window, so closing the frames it opens never exits.
		MyFrame.frameNumber++;
		
		setLayout(new BorderLayout(0,0));
		add("Center",mainPanel);
	}
	/**
	 * Standalone entry; init covers the applet case, where the panel sits in the applet instead of
	 * a frame.
	 */
	public static void main(String args[])
	{
		MyFrame f=new MyFrame("[ Home Work 2 ]");
		f.setLayout(new BorderLayout(0,0));
		f.add("Center",new MyPanel());
		f.pack();
		f.show();
	}
	public String getAppletInfo()
	{
		return "Author : Jane Doe\n"+
				"Email : jane.doe@mail.example";
	}
}
