/*
 * Evaluates calculator expressions in two passes. analysis scans the lowercased expression into
 * tokens and, using a priority-ordered operator stack with bracket depth folded into the
 * priorities, writes a space-separated postfix string; getValue then runs that postfix on a value
 * stack. Both passes share the name-to-entry table built in the constructor, plus x, the degree
 * flag and lastAnswer, which feeds the ans token of the next evaluation. Errors set errorMessage
 * and throw: unknown names raise NoSuchMethodError and bad syntax NumberFormatException. postfix
 * is rebuilt only by analysis, so new text must go through setExpression or the String constructor
 * before getValue sees it.
 */
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;

public class Evaluate implements ComputeData
{
	/**
	 * Character classes returned by classify; analysis also stores them in first to remember what
	 * kind of token came before.
	 */
	final static int IS_NUMBER=1;
	final static int IS_LETTER=2;
	final static int IS_LEFT=4;
	final static int IS_RIGHT=8;
	final static int IS_SPACE=16;
	final static int IS_OTHERS=32;
	
	final static int REAL_NUMBER=1;
	final static int RETURN_NUMBER=2;
	final static int NOT_NUMBER=4;
	
	/**
	 * Maps each token name such as "sin", "+" or "neg" to its EvaluateData; filled by the
	 * constructor and read by both passes.
	 */
	private Hashtable hash;
	/**
	 * Cached postfix form of expression; null until analysis has run.
	 */
	private String postfix=null;
	private String expression="0";
	private String errorMessage="No error !";
	private boolean isDegree=false;
	private double x=0.0;    //default
	/**
	 * Result of the last successful getValue, returned for the ans token.
	 */
	private double lastAnswer=0.0;
	
	public EvaluateData functionTable[];
	
	/*public method*/	
	/** user request to set input string */
	public void setExpression(String s)
	{
		// Lowercasing lets "Ans" or "SIN" match the lowercase table keys; analysis runs at once,
		// so a bad expression throws here.
		expression=s.toLowerCase(); // case insensitive
		analysis();
	}
	
	public String getError()
	{
		return errorMessage;
	}
	
	/** user request to get postfix string */
	public String getPostfix()
	{
		if(postfix==null)
			analysis();
		return postfix;
	}
	
	public void setX(double value)
	{
		x=value;
	}
	
	public double getX()
	{
		return x;
	}
	
	/** user request to set degree or radian state */
	public void setDegreeState(boolean isDegree)
	{
		this.isDegree=isDegree;
	}
	
	/*private method*/
	private int classify(char c)
	{
		// getValue calls this on a token's first character, so any token starting with a digit or
		// '.' is treated as a number.
		if(Character.isLetter(c))
			return IS_LETTER;
		else if(Character.isDigit(c) || c=='.')
			return IS_NUMBER;
		else if(Character.isWhitespace(c))
			return IS_SPACE;
		else if(c=='(')
			return IS_LEFT;
		else if(c==')')
			return IS_RIGHT;
		else
			return IS_OTHERS;
	}
	
	private void SyntaxError(String name)
	{
		// The message is stored before throwing so getError still reports it after the exception
		// is caught.
		errorMessage="Syntax error"+((name==null)?" !":" : "+name+" !");
		throw new NumberFormatException(errorMessage);
	}
	
	private void MethodError(String name)
	{
		errorMessage=name+" is not define !";
		throw new NoSuchMethodError(errorMessage);
	}
	
	/** return value when x is set to the parameter */
	public double getValue(double X)
	{
		x=X;
		return getValue();
	}
	
	/** return the evaluated value */
	public double getValue()
	{
		// Reads postfix through getPostfix, which runs analysis if nothing has yet. Anything but
		// exactly one value left on the stack is a syntax error, and lastAnswer changes only on
		// success.
		double value=0;
		Stack stack=new Stack();
		EvaluateData data=null;
		Double argument[]=new Double[BINARY_OPERATOR];	// operands of a binary operator
		
		for(int i=0;i<BINARY_OPERATOR;i++)
			argument[i]=new Double(0);
		
		StringTokenizer tokens=new StringTokenizer(getPostfix());
		while(tokens.hasMoreTokens())
		{
			String s=tokens.nextToken();
			if(classify(s.charAt(0))==IS_NUMBER)	//number
			{
				// new Double parses every form findNumber accepts, such as 1.5e-3.
				stack.push(new Double(s));
				data=null;
			}
			else
				data=(EvaluateData)hash.get(s);
			
			// Syntax Error : ex. +-*/24 5 678++-+
			if(data!=null && data.operator>stack.size())
				SyntaxError(s);
				
			if(data!=null)
			{
				// argument[0] receives the top of the stack, the right operand, and argument[1]
				// the left one; for "8 2 /" the 2 is popped first, so DIV computes 8/2=4.
				for(int i=0;i<data.operator;i++)
					argument[i]=(Double)stack.pop();
				
				switch(data.id)
				{
			case ACOS:
						value=Math.acos(argument[0].doubleValue());
						// Inverse functions return radians; in degree mode the result is
						// converted, so acos 0 gives 90.
						value=(isDegree)?value*180/Math.PI:value;
						break;
			case ADD:
                        value=argument[0].doubleValue()+argument[1].doubleValue();
                        break;
            case ANS:
						value=lastAnswer;
						break;
			case ASIN:
						value=Math.asin(argument[0].doubleValue());
						value=(isDegree)?value*180/Math.PI:value;
						break;
			case ATAN:
						value=Math.atan(argument[0].doubleValue());
						value=(isDegree)?value*180/Math.PI:value;
						break;
			case COS:
						double arc1=argument[0].doubleValue();
						// In degree mode the argument is converted to radians first, so sin 90
						// gives 1.
						arc1=(isDegree)?arc1*Math.PI/180:arc1;
						value=Math.cos(arc1);
						break;
			case DIV:
						value=argument[1].doubleValue()/argument[0].doubleValue();
						break;
			case EXP:	value=Math.exp(argument[0].doubleValue());
						break;
			case LN:	value=Math.log(argument[0].doubleValue());
						break;
			// Base-10 logarithm from natural logs: log 100 = 4.605/2.303 = 2.
			case LOG:	value=Math.log(argument[0].doubleValue())/Math.log(10);
						break;
			case MOD:	// IEEEremainder rounds the quotient to nearest, so 7 mod 4 gives -1, not
						// 3.
						value=Math.IEEEremainder(argument[1].doubleValue(),argument[0].doubleValue());
						break;
			case MUL:	value=argument[0].doubleValue()*argument[1].doubleValue();
						break;
			case NEG:	value=-argument[0].doubleValue();
						break;
			// argument[1] is the base and argument[0] the exponent: "2 3 ^" gives 8.
			case POW:	value=Math.pow(argument[1].doubleValue(),argument[0].doubleValue());
						break;
			case PI:	value=Math.PI;
						break;
			case SIN:
						double arc2=argument[0].doubleValue();
						arc2=(isDegree)?arc2*Math.PI/180:arc2;
						value=Math.sin(arc2);
						break;
			case SQRT:	value=Math.sqrt(argument[0].doubleValue());
						break;
			case SUB:
						value=argument[1].doubleValue()-argument[0].doubleValue();
						break;
			case TAN:
						double arc3=argument[0].doubleValue();
						arc3=(isDegree)?arc3*Math.PI/180:arc3;
						value=Math.tan(arc3);
						break;
			case X:		value=x;
						break;
				}
				// Every result, constants like pi included, goes back on the stack as an operand
				// for later operators.
				stack.push(new Double(value));
			}
		}
		if(stack.size()==1)
			value=((Double)stack.pop()).doubleValue();
		else
			SyntaxError(null);
			
		lastAnswer=value;
		return value;
	}
	
	/** a method to finish infex to postfix */
	private void toPostfix(Stack stack,StringBuffer result,String s,int priority)
	{
		// Pops entries that bind at least as tightly (binary s, so equal priorities pop and a-b-c
		// groups left) or strictly tighter (unary, constant, or a flush with s null) into result,
		// then pushes s. Example: with + (10) on the stack, * (15) pops nothing; a later - (10)
		// pops * and then +.
		int type=NONE;
		
		if(s!=null)
			type=((EvaluateData)hash.get(s)).operator;
			
		while(!stack.empty())
		{
			EvaluateData top=(EvaluateData)stack.peek();
			if(type==BINARY_OPERATOR)
			{
				/*
				 * '>=' means binary operator is left associated
				 * '>' means binary operator is right associated
				 */
				if(priority<=top.priority)
					result.append(((EvaluateData)stack.pop()).name+' ');
				else
					break;
			}
			else if(priority<top.priority)
				result.append(((EvaluateData)stack.pop()).name+' ');
			else
				break;
		}
		if(s!=null)
		{
			EvaluateData d=(EvaluateData)hash.get(s);
			// A copy is pushed because its priority includes the bracket offset, while the shared
			// table entry must keep its base value.
			stack.push(new EvaluateData(d.name,priority,d.operator,d.id));
		}
	}
	
	/** analysis the expression string and convert to postfix string */
	public void analysis()
	{
		// priority: offset added for the current bracket depth
		// lastPriority: priority used to flush the stack at the next ')'
		Stack stack=new Stack(); int index=0,priority=0,lastPriority=LEVAL8;
		StringBuffer result=new StringBuffer();
		
		EvaluateData evData=null;
		String s=null;
		// IS_LEFT at the start, after '(' or after an operator (an operand is expected); IS_NUMBER
		// or IS_LETTER after an operand, a constant or ')'.
		int first=IS_LEFT;
		int start;
		
		// Used to insert implicit multiplication, as in 2x, x sin 1 or 3(4).
		EvaluateData mul=(EvaluateData)hash.get("*");
		
		while(index<expression.length())
		{
			
			switch(classify(expression.charAt(index)))
			{
		case IS_NUMBER:
					start=index;
					index=findNumber(expression,index);
					result.append(expression.substring(start,index)+' ');
					first=IS_NUMBER;
					break;
		case IS_LETTER:
					start=index;
					index=findLetter(expression,index);
					s=expression.substring(start,index);
					evData=(EvaluateData)hash.get(s);
					if(evData==null)
						MethodError(s);
					// Where an operand is expected, a binary name such as mod has no left operand.
					if(first==IS_LEFT)
					{
						if(evData.operator==BINARY_OPERATOR)
							SyntaxError(evData.name);
					}
					else if(evData.operator==UNARY_OPERATOR
					||evData.operator==NONE)
					{
						// A constant right after a number gets priority 20, above ordinary * (15):
						// 1/2x yields "1 2 x * /", i.e. 1/(2x), whereas priority 15 would pop /
						// first and give (1/2)*x.
						if(first==IS_NUMBER && evData.operator==NONE)
							toPostfix(stack,result,mul.name,LEVAL5+priority);
						else
							toPostfix(stack,result,mul.name,mul.priority+priority);
					}
					// Constants are pushed like operators with priority 35, above every operator
					// at the same depth, so the next operator or flush moves them to the result.
					toPostfix(stack,result,evData.name,evData.priority+priority);
					if(evData.operator==NONE)
						first=IS_LETTER;
					else
						first=IS_LEFT;
					break;
		case IS_LEFT:
					// An opening bracket right after an operand multiplies: 2(3) becomes "2 3 *".
					if(first==IS_LETTER || first==IS_NUMBER)
						toPostfix(stack,result,mul.name,mul.priority+priority);
					
					// The matching ')' flushes down to this priority, so in sin(2+3) the + (50) is
					// written out while sin (20) stays on the stack.
					if(!stack.empty())
						lastPriority=((EvaluateData)stack.peek()).priority;
					else
						lastPriority=LEVAL8;
					// Each bracket level adds 40 to every priority inside it, more than the 10 to
					// 35 spread of base priorities, so inner entries outrank any outer one.
					priority+=LEVAL1;
					
					first=IS_LEFT;
					index++;
					break;
		case IS_RIGHT:
					priority-=LEVAL1;
					// More ')' than '(' drives the depth below zero.
					if(priority<0)
						SyntaxError(")");
					// A closed bracket counts as an operand, so a following name or '(' gets
					// implicit multiplication and a following '-' is binary.
					first=IS_LETTER;
					toPostfix(stack,result,null,lastPriority);
					index++;
					break;
		case IS_SPACE:
					index=skipSpace(expression,index);
					break;
		case IS_OTHERS:
					start=index;
					index=findOperator(expression,index);
					s=expression.substring(start,index);
					evData=(EvaluateData)hash.get(s);
					if(evData==null)
						MethodError(s);
					// With no left operand, + is dropped and - becomes neg, so 2*-3 gives "2 3 neg
					// *"; any other operator here is a syntax error.
					if(first==IS_LEFT || first==IS_RIGHT)
					{
						if("+".equals(evData.name))
						{
							// unary plus is ignored
						}
						else if("-".equals(evData.name))
						{
							index=skipSpace(expression,index);
							evData=(EvaluateData)hash.get("neg");
							toPostfix(stack,result,evData.name,evData.priority+priority);
						}
						else
							SyntaxError(evData.name);
					}
					else	// number and letter
						toPostfix(stack,result,evData.name,evData.priority+priority);
					first=IS_LEFT;
					break;
			}
		}
		// Flushing at 5, below the priority of every entry, moves all remaining operators to the
		// result.
		toPostfix(stack,result,null,LEVAL8);
		if((stack.size())!=0)
			SyntaxError(null);
		else
			errorMessage="No error !";
		postfix=result.toString();
	}
	
	/** a function to find a number string */
	private int findNumber(String s,int start)
	{
		// Scans digits, an optional '.' with digits, and an optional e with a sign or digit
		// followed by digits, returning the index just past the number: at 0 in "1.5e-3+x" it
		// returns 6.
		char c;		// current char
		int index=start;
		boolean error=false;
		
		c=s.charAt(index);
		for(index=start;index<s.length();index++)
		{
			c=s.charAt(index);
			if(!Character.isDigit(c))
				break;
		}
		if(c=='.')
		{
			//maybe a real number
			for(index++;index<s.length();index++)
			{
				c=s.charAt(index);
				if(!Character.isDigit(c))
					break;
			}
			//process end
		}
		// Any e directly after the digits is read as an exponent, so 2exp(1) stops with a syntax
		// error on "2e".
		if(c=='e')
		{
			//maybe a scientific number
			index++;
			if(index<s.length())
				c=s.charAt(index);
			if(c=='+' || c=='-' || Character.isDigit(c))
			{
				for(index++;index<s.length();index++)
				{
					c=s.charAt(index);
					if(!Character.isDigit(c))
						break;
					//process end
				}
			}
			else
				error=true;
		}
		if(error)
			SyntaxError(s.substring(start,index));
		return index;
	}
	
	/** a function to find a letter string */
	private int findLetter(String s,int start)
	{
		int index;
		char c;
		for(index=start;index<s.length();index++)
		{
			c=s.charAt(index);
			if(Character.isLetter(c))
				;
			else
				break;
		}
		return index;
	}
	
	/** a function to skip the space string */
	private int skipSpace(String s,int start)
	{
		int index;
		char c;
		for(index=start;index<s.length();index++)
		{
			c=s.charAt(index);
			if(Character.isWhitespace(c))
				;
			else
				break;
		}
		return index;
	}
	
	/** a function to find a operator */
	private int findOperator(String s,int start)
	{
		// Operators are single characters, so the index advances by one; an unknown symbol is
		// reported by analysis when its table lookup fails.
		int index;
		char c;
		index=start;
		c=s.charAt(index);
		if(hash.containsKey(String.valueOf(c)))
			index++;
		else
			index++; // Error
		return index;
	}
	
	/** constructor without parameter */
	public Evaluate()
	{
		int i=0;
		
		// Functions, neg, ^ and mod share priority 20, * and / 15, + and - 10, constants 35; with
		// equal priorities 2^3^2 groups as (2^3)^2 = 64 and -2^2 as (-2)^2 = 4.
		functionTable=new EvaluateData[SIZE];
		functionTable[i++]=new EvaluateData("sin",LEVAL5,UNARY_OPERATOR,SIN);
		functionTable[i++]=new EvaluateData("cos",LEVAL5,UNARY_OPERATOR,COS);
		functionTable[i++]=new EvaluateData("tan",LEVAL5,UNARY_OPERATOR,TAN);
		functionTable[i++]=new EvaluateData("exp",LEVAL5,UNARY_OPERATOR,EXP);
		functionTable[i++]=new EvaluateData("asin",LEVAL5,UNARY_OPERATOR,ASIN);
		functionTable[i++]=new EvaluateData("acos",LEVAL5,UNARY_OPERATOR,ACOS);
		functionTable[i++]=new EvaluateData("atan",LEVAL5,UNARY_OPERATOR,ATAN);
		functionTable[i++]=new EvaluateData("ln",LEVAL5,UNARY_OPERATOR,LN);
		functionTable[i++]=new EvaluateData("sqrt",LEVAL5,UNARY_OPERATOR,SQRT);
		functionTable[i++]=new EvaluateData("^",LEVAL5,BINARY_OPERATOR,POW);
		functionTable[i++]=new EvaluateData("pi",LEVAL2,NONE,PI);
		functionTable[i++]=new EvaluateData("log",LEVAL5,UNARY_OPERATOR,LOG);
		functionTable[i++]=new EvaluateData("x",LEVAL2,NONE,X);
		functionTable[i++]=new EvaluateData("ans",LEVAL2,NONE,ANS);
		functionTable[i++]=new EvaluateData("mod",LEVAL5,BINARY_OPERATOR,MOD);
		functionTable[i++]=new EvaluateData("neg",LEVAL5,UNARY_OPERATOR,NEG);
		functionTable[i++]=new EvaluateData("+",LEVAL7,BINARY_OPERATOR,ADD);
		functionTable[i++]=new EvaluateData("-",LEVAL7,BINARY_OPERATOR,SUB);
		functionTable[i++]=new EvaluateData("/",LEVAL6,BINARY_OPERATOR,DIV);
		functionTable[i++]=new EvaluateData("*",LEVAL6,BINARY_OPERATOR,MUL);
		
		hash=new Hashtable(30);
		for(i=0;i<SIZE;i++)
			hash.put(functionTable[i].name,functionTable[i]);
	}
	
	/** constructor with string parameter */
	public Evaluate(String input)
	{
		this();
		setExpression(input);
	}
}
