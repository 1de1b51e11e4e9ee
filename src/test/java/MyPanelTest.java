/*
 * Drives a MyPanel without mouse or keyboard by calling the action listeners of its buttons and
 * text fields directly, then reads the INPUT, POSTFIX and ANSWER fields. Pad buttons append their
 * labels to the input; Exec or Enter evaluates it, first evaluating the x field with the current
 * x. The Ac button clears the fields. Errors appear in the answer field. New window opens a
 * MyFrame whose panel has its own evaluator.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MyPanelTest
{
	/**
	 * JUnit creates a new test instance for each test method, so every test starts with a fresh
	 * panel and evaluator.
	 */
	MyPanel panel=new MyPanel();
	
	/** What a click on a button, or Enter in a text field, does: its own listeners get the event. */
	static void fire(Component c,String command)
	{
		ActionListener listeners[]=c.getListeners(ActionListener.class);
		for(int i=0;i<listeners.length;i++)
			listeners[i].actionPerformed(new ActionEvent(c,ActionEvent.ACTION_PERFORMED,command));
	}
	
	void click(String label)
	{
		// Matches the exact label, spaces included, such as "sin " or " ^2 ", and fails with the
		// label when no button has it.
		for(int i=0;i<panel.btnPad.length;i++)
			if(panel.btnPad[i].getLabel().equals(label))
			{
				fire(panel.btnPad[i],label);
				return;
			}
		throw new AssertionError(label);
	}
	
	/** Types input into a panel's input field and presses Enter there. */
	static void enter(MyPanel panel,String input)
	{
		panel.textField[MyPanel.INPUT].setText(input);
		fire(panel.textField[MyPanel.INPUT],input);
	}
	
	/** The one frame opened since before was taken. */
	static MyFrame openedSince(List before)
	{
		// Returns the first frame not in the earlier list and casts it to MyFrame.
		Frame frames[]=Frame.getFrames();
		for(int i=0;i<frames.length;i++)
			if(!before.contains(frames[i]))
				return (MyFrame)frames[i];
		throw new AssertionError("no new frame");
	}
	
	String text(int select)
	{
		return panel.textField[select].getText();
	}
	
	@Test
	public void padButtonsTypeTheirLabels()
	{
		click("sin ");
		click("x ");
		click(" ^2 ");
		// Labels are appended as they are, so their spaces add up to two between x and ^2.
		assertEquals("sin x  ^2 ",text(MyPanel.INPUT));
	}
	
	@Test
	public void execAndEnterFillPostfixAndAnswer()
	{
		panel.textField[MyPanel.INPUT].setText("2+3*4^2-1/2pi");
		click("Exec");
		assertEquals("2 3 4 2 ^ * + 1 2 pi * / - ",text(MyPanel.POSTFIX));
		// 50 - 1/(2*pi) shown as a double's text.
		assertEquals("49.8408450569081",text(MyPanel.ANSWER));
		
		enter(panel,"sqrt(9)+2x");
		assertEquals("9 sqrt 2 x * + ",text(MyPanel.POSTFIX));
		// x is 0 in a fresh panel, so sqrt(9)+2*0 gives 3.0.
		assertEquals("3.0",text(MyPanel.ANSWER));
	}
	
	@Test
	public void xFieldIsEvaluatedFirstWithTheCurrentX()
	{
		panel.x.setText("x+1");
		// The x field "x+1" is evaluated first with x = 0, giving 1, which is written back as
		// "1.0"; then 10*1 gives 10.
		enter(panel,"10x");
		assertEquals("10.0",text(MyPanel.ANSWER));
		assertEquals("1.0",panel.x.getText());
		panel.x.setText("x+1");
		// Enter in the x field itself does the same: x becomes 2, and the input "10x" is evaluated
		// again as 20.
		fire(panel.x,"x+1");
		assertEquals("20.0",text(MyPanel.ANSWER));
		assertEquals("2.0",panel.x.getText());
	}
	
	@Test
	public void degreeChoiceChangesTrig()
	{
		enter(panel,"sin 30");
		// Radians by default, so the answer is compared with Math.sin(30) and not 0.5.
		assertEquals(Math.sin(30),Double.parseDouble(text(MyPanel.ANSWER)),1e-12);
		panel.chkBox[MyPanel.DEGREE].setState(true);
		enter(panel,"sin 30");
		assertEquals(0.5,Double.parseDouble(text(MyPanel.ANSWER)),1e-12);
	}
	
	@Test
	public void acClearsTheFields()
	{
		enter(panel,"1+1");
		click("Ac");
		assertEquals("",text(MyPanel.POSTFIX));
		assertEquals("",text(MyPanel.ANSWER));
		assertEquals("",text(MyPanel.INPUT));
	}
	
	@Test
	public void badInputEndsInTheAnswerField()
	{
		enter(panel,"(1))");
		// The field holds the exception's toString: class name, colon, then message.
		assertEquals("java.lang.NumberFormatException: Syntax error : ) !",text(MyPanel.ANSWER));
		enter(panel,"foo");
		assertEquals("java.lang.NoSuchMethodError: foo is not define !",text(MyPanel.ANSWER));
	}
	
	@Test
	public void newWindowOpensAFrameWithItsOwnPanel()
	{
		List before=Arrays.asList(Frame.getFrames());
		// This sets the first panel's ans to 42; the new window answering ans+1 with 1.0 shows its
		// evaluator starts with ans 0.
		enter(panel,"6*7");
		fire(panel.newWindowBtn,"New window");
		MyFrame frame=openedSince(before);
		try
		{
			assertTrue(frame.isShowing());
			assertEquals("[ Home Work 2 ] - "+MyFrame.frameIndex,frame.getTitle());
			MyPanel other=(MyPanel)frame.getComponent(0);
			assertNotSame(panel.ev,other.ev);
			enter(other,"ans+1");
			assertEquals("1.0",other.textField[MyPanel.ANSWER].getText());
		}
		finally
		{
			// Disposed in finally so a failing assertion still leaves no window open for later
			// tests.
			frame.dispose();
		}
	}
}
