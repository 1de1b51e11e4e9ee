/**
 * Shared integer constants: operand counts (NONE, UNARY_OPERATOR, BINARY_OPERATOR), binding
 * priorities, and the ids that the switch in Evaluate.getValue dispatches on, with SIZE giving its
 * table length.
 */
interface ComputeData
{
	final int NONE=0;
	final int UNARY_OPERATOR=1;
	final int BINARY_OPERATOR=2;
	
	final int LEVAL_UP=100;
	final int LEVAL_DOWN=-100;
	
	/**
	 * A larger value binds tighter, and LEVAL1 is also the step added to priorities for each open
	 * bracket.
	 */
	final int LEVAL1=40;
	final int LEVAL2=35;
	final int LEVAL3=30;
	final int LEVAL4=25;
	final int LEVAL5=20;
	final int LEVAL6=15;
	final int LEVAL7=10;
	final int LEVAL8=5;
	
	/*function define*/
	final int ACOS=0;
	final int ADD=1;
	final int ANS=2;
	final int ASIN=3;
	final int ATAN=4;
	final int COS=5;
	final int DIV=6;
	final int EXP=7;
	final int LN=8;
	final int LOG=9;
	final int MOD=10;
	final int MUL=11;
	final int NEG=12;
	final int POW=13;
	final int PI=14;
	final int SIN=15;
	final int SQRT=16;
	final int SUB=17;
	final int TAN=18;
	final int X=19;
	
	final int SIZE=20;
}
