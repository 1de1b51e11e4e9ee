/*
 * Tests the expression evaluator through its public calls: an expression is set by the constructor
 * or setExpression, then getPostfix returns the space-separated postfix form and getValue returns
 * its number. The same Evaluate is reused across setExpression calls, so degree mode, ans and x
 * carry over from one expression to the next. The cases cover precedence, grouping of equal
 * operators, implicit multiplication, unary minus, trig units, the last answer, the x variable and
 * error messages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EvaluateTest
{
	@Test
	public void postfixAndValueFollowPrecedenceAssociationAndImplicitMultiplication()
	{
		Evaluate ev=new Evaluate("2+3*4^2-1/2pi");
		assertEquals("2 3 4 2 ^ * + 1 2 pi * / - ",ev.getPostfix());
		// 3*4^2 is 48, so 2+48 is 50, and "1/2pi" is read as 1/(2*pi), as the postfix "1 2 pi * /"
		// shows.
		assertEquals(50-1/(2*Math.PI),ev.getValue(),1e-12);
		
		ev.setExpression("8-2-1");
		assertEquals("8 2 - 1 - ",ev.getPostfix());
		assertEquals(5,ev.getValue(),0);
		ev.setExpression("8/2/2");
		assertEquals(2,ev.getValue(),0);
		ev.setExpression("2^3^2");
		// 64 is (2^3)^2, so ^ is expected to group from the left like - and /, not to give 2^9 =
		// 512.
		assertEquals(64,ev.getValue(),0);
		
		ev.setExpression("2(3)");
		assertEquals("2 3 * ",ev.getPostfix());
		assertEquals(6,ev.getValue(),0);
		ev.setExpression("3*-(1+1)");
		// A minus directly before a parenthesis becomes the unary "neg", written after its operand
		// in postfix.
		assertEquals("3 1 1 + neg * ",ev.getPostfix());
		assertEquals(-6,ev.getValue(),0);
	}
	
	@Test
	public void functionsTakeRadiansOrDegrees()
	{
		Evaluate ev=new Evaluate("sin(pi/2)+cos 0");
		assertEquals(2,ev.getValue(),1e-12);
		// Degree mode stays set across setExpression, and asin 1 giving 90 shows inverse functions
		// also answer in degrees.
		ev.setDegreeState(true);
		ev.setExpression("sin 30");
		assertEquals(0.5,ev.getValue(),1e-12);
		ev.setExpression("asin 1");
		assertEquals(90,ev.getValue(),1e-12);
	}
	
	@Test
	public void ansIsTheLastSuccessfulAnswer()
	{
		Evaluate ev=new Evaluate("2*3");
		ev.getValue();
		ev.setExpression("2+");
		try
		{
			ev.getValue();
			fail();
		}
		catch(NumberFormatException e)
		{
		}
		// ans is still 6 from "2*3", because the failed "2+" did not change it; the repeated call
		// gives 8 because each successful getValue stores its result as the new ans.
		ev.setExpression("ans+1");
		assertEquals(7,ev.getValue(),0);
		assertEquals(8,ev.getValue(),0);
	}
	
	@Test
	public void getValueOfXSetsX()
	{
		Evaluate ev=new Evaluate("2x+x");
		assertEquals("2 x * x + ",ev.getPostfix());
		// getValue(3) stores 3 as x before evaluating, so 2*3+3 is 9, and getX still returns it
		// afterwards.
		assertEquals(9,ev.getValue(3),0);
		assertEquals(3,ev.getX(),0);
	}
	
	@Test
	public void errorsThrowWithTheirMessage()
	{
		assertSyntaxError("","Syntax error !");
		assertSyntaxError("(1+2))","Syntax error : ) !");
		assertSyntaxError("2*3+","Syntax error : + !");
		assertSyntaxError("2e","Syntax error : 2e !");
		Evaluate ev=new Evaluate();
		try
		{
			// An unknown name already fails in setExpression, with NoSuchMethodError instead of
			// NumberFormatException, and getError keeps the message.
			ev.setExpression("2+foo");
			fail();
		}
		catch(NoSuchMethodError e)
		{
			assertEquals("foo is not define !",ev.getError());
		}
	}
	
	/**
	 * Uses a fresh Evaluate for each case, and the error may come from setExpression or getValue;
	 * both getError and the exception's own message must equal the expected text.
	 */
	private void assertSyntaxError(String expression,String message)
	{
		Evaluate ev=new Evaluate();
		try
		{
			ev.setExpression(expression);
			ev.getValue();
			fail(expression);
		}
		catch(NumberFormatException e)
		{
			assertEquals(message,ev.getError());
			assertEquals(message,e.getMessage());
		}
	}
}
