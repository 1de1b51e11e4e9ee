/*
 * Checks that closing one of two MyFrame windows disposes only that window and lowers the shared
 * static count frameNumber by one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import org.junit.Test;

public class MyFrameTest
{
	/** What the close box of a frame does: its own window listeners get windowClosing. */
	static void close(MyFrame frame)
	{
		WindowListener listeners[]=frame.getWindowListeners();
		for(int i=0;i<listeners.length;i++)
			listeners[i].windowClosing(new WindowEvent(frame,WindowEvent.WINDOW_CLOSING));
	}
	
	@Test
	public void closingOneOfTwoDisposesOnlyIt()
	{
		MyFrame first=new MyFrame("[ Home Work 2 ]");
		MyFrame second=new MyFrame("[ Home Work 2 ]");
		// pack makes each frame displayable, so a later false isDisplayable shows that the close
		// disposed it.
		first.pack();
		second.pack();
		// frameNumber is static and shared with other tests, so only the change from this reading
		// is checked.
		int open=MyFrame.frameNumber;
		
		close(first);
		
		assertFalse(first.isDisplayable());
		assertTrue(second.isDisplayable());
		assertEquals(open-1,MyFrame.frameNumber);
		second.dispose();
	}
}
