/*
 * Builds the calculator panel and routes its events to an Evaluate. The top area holds read-only
 * postfix and answer fields, the input field, an x field and a degree or radian choice; below sit
 * a 36-button pad and a new-window button. Pad buttons append their label text to the input, while
 * Exec and Enter in the input or x field run go(), which evaluates x first, then the input, and
 * shows the postfix and answer or the exception text. Each panel owns one Evaluate, so x and ans
 * carry over between runs in that panel.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MyPanel extends Panel
{
	final static int TEXT_STRING_LENGTH=30;
	final static int TEXT_FIELD_NUMBER=3;
	final static int POSTFIX=0;
	public final static int ANSWER=1;
	public final static int INPUT=2;
	final static int DEGREE=0;
	final static int RADIAN=1;
	final static String AC="Ac";
	final static String EXEC="Exec";
	
	/**
	 * Kept across runs so its x and last answer persist; ans refers to the previous result in this
	 * panel.
	 */
	Evaluate ev;
	String pad[];
	Panel panelSmall,panelBig;
	Label label[];
	Button btnPad[];
	TextField textField[];
	TextField x;
	Checkbox chkBox[];
	Button newWindowBtn;
	
	public void clearTextString(int select)
	{
		textField[select].setText("");
	}
	public void setTextField(int select,String s)
	{
		textField[select].setText(s);
	}
	public void go()
	{
		double value;
		try
		{
			// The x field is itself an expression, evaluated by a fresh Evaluate with x set to the
			// previous value, so x+1 increments it on each run; ans there is always 0 since the
			// fresh evaluator has no earlier answer.
			value=new Evaluate(x.getText()).getValue(ev.getX());
			x.setText(String.valueOf(value));
			ev.setX(value);
			
			ev.setDegreeState(chkBox[DEGREE].getState());
			// setExpression runs analysis, so syntax errors surface here, before the postfix field
			// is updated.
			ev.setExpression(textField[INPUT].getText());
			setTextField(POSTFIX,ev.getPostfix());
			value=ev.getValue();
			setTextField(ANSWER,String.valueOf(value));
		}
		catch(NumberFormatException e)
		{
			// Syntax errors arrive as NumberFormatException and unknown names as
			// NoSuchMethodError; either message goes to the answer field.
			setTextField(ANSWER,e.toString());
		}
		catch(NoSuchMethodError e)
		{
			setTextField(ANSWER,e.toString());
		}
		catch(Exception e)
		{
			setTextField(ANSWER,e.toString());
		}
		catch(Error e)
		{
			setTextField(ANSWER,e.toString());
		}
	}
	
	public MyPanel()
	{
		Font font=new Font("",Font.PLAIN,16);
		setBackground(Color.lightGray);
		setFont(font);
		
		int index=0;
		ev=new Evaluate();
		
		// Labels are appended verbatim; the spaces keep tokens apart, " ^2 " squares, " ^-1 "
		// raises to -1 through unary minus, and "Ans " works because setExpression lowercases.
		String pad[]=new String[]
		{
				"sin ","cos ","tan ","exp ","asin ","acos ","atan ","ln ","sqrt "," ^2 "," ^ ","pi ",
				"log "," ^-1 ", "x ","Ans ","(",")","mod ",AC,"7","8","9"," + ","4","5","6"," - ","1","2","3",
				" / ","0",".",	" * ",EXEC
		};
		
		ButtonControler button=new ButtonControler();
		TextFieldControler textFieldControler=new TextFieldControler();
		
		GridBagLayout gridBag;
		GridBagConstraints gbc;
		
		gridBag=new GridBagLayout();
		gbc=new GridBagConstraints();
		
		textField=new TextField[TEXT_FIELD_NUMBER];
		textField[POSTFIX]=new TextField(TEXT_STRING_LENGTH);
		textField[ANSWER]=new TextField(TEXT_STRING_LENGTH);
		textField[INPUT]=new TextField(TEXT_STRING_LENGTH);
		textField[INPUT].addActionListener(textFieldControler);
		
		panelSmall=new Panel();	// layout a text field panel
		panelSmall.setLayout(gridBag);
		// gbc is one shared object changed between calls; setConstraints copies its current
		// values, so each component keeps the settings in force when registered, and REMAINDER
		// ends a row.
		gbc.fill=GridBagConstraints.BOTH;
		
		Label label[]=new Label[4];
			
		// Label slots 2 and 3 are reused for later labels; the panel keeps these first ones.
		label[2]=new Label("Author : Jane Doe",Label.CENTER);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gridBag.setConstraints(label[2],gbc);
		panelSmall.add(label[2]);
		label[2].setForeground(Color.blue);
			
		label[3]=new Label("E-mail : jane.doe@mail.example",Label.CENTER);
		gridBag.setConstraints(label[3],gbc);
		panelSmall.add(label[3]);
		label[3].setForeground(Color.blue);
			
		label[0]=new Label("postfix");
		gbc.weightx=1;
		gbc.gridwidth=1;
		gridBag.setConstraints(label[0],gbc);
		panelSmall.add(label[0]);
		// The label and its field split the row's extra width 1:3.
		gbc.weightx=3;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gridBag.setConstraints(textField[POSTFIX],gbc);
		panelSmall.add(textField[POSTFIX]);
		textField[POSTFIX].setEditable(false);
			
		label[1]=new Label("answer");
		gbc.weightx=1;
		gbc.gridwidth=1;
		gridBag.setConstraints(label[1],gbc);
		panelSmall.add(label[1]);
		gbc.weightx=3;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gridBag.setConstraints(textField[ANSWER],gbc);
		panelSmall.add(textField[ANSWER]);
		textField[ANSWER].setEditable(false);
			
		label[2]=new Label("input");
		gbc.weightx=1;
		gbc.gridwidth=1;
		gridBag.setConstraints(label[2],gbc);
		panelSmall.add(label[2]);
		gbc.weightx=1;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gridBag.setConstraints(textField[INPUT],gbc);
		panelSmall.add(textField[INPUT]);
			
		chkBox=new Checkbox[2];
		CheckboxGroup chkGp=new CheckboxGroup();
		// Both boxes share a group, so choosing one clears the other; radian starts selected, and
		// go() reads only the degree box.
		chkBox[DEGREE]=new Checkbox("degree",chkGp,false);
		chkBox[RADIAN]=new Checkbox("radian",chkGp,true);
		
		// Last row: the x= label, the x field, then the two boxes, with the radian box closing the
		// row.
		gbc.weightx=0.3;
		gbc.gridwidth=1;
		label[3]=new Label("x=");
		gridBag.setConstraints(label[3],gbc);
		panelSmall.add(label[3]);
		
		gbc.weightx=1;
		x=new TextField("0",10);
		x.addActionListener(textFieldControler);
		gridBag.setConstraints(x,gbc);
		panelSmall.add(x);
		
		gridBag.setConstraints(chkBox[DEGREE],gbc);
		panelSmall.add(chkBox[DEGREE]);
		
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gridBag.setConstraints(chkBox[RADIAN],gbc);
		panelSmall.add(chkBox[RADIAN]);
		
		btnPad=new Button[pad.length];
		
		panelBig=new Panel();
		// The first 20 labels, functions through Ac, are green; digits, arithmetic and Exec are
		// yellow.
		for(index=0;index<20;index++) // 20 button before break
		{
			btnPad[index]=new Button(pad[index]);
			btnPad[index].setBackground(Color.green);
			btnPad[index].addActionListener(button);
			panelBig.add(btnPad[index]);
		}
		for(;index<pad.length;index++) // remaining buttons
		{
			btnPad[index]=new Button(pad[index]);
			btnPad[index].setBackground(Color.yellow);
			btnPad[index].addActionListener(button);
			panelBig.add(btnPad[index]);
		}
		// 9 rows of 4 fit all 36 pad buttons.
		panelBig.setLayout(new GridLayout(9,4,2,2));
		
		setLayout(new BorderLayout());
		add("North",panelSmall);
		add("Center",panelBig);
		
		newWindowBtn=new Button("New window");
		newWindowBtn.addActionListener(button);
		add("South",newWindowBtn);
	}
	
	class TextFieldControler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			go();
		}
	}
	
	class ButtonControler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			MyFrame tempFrame;
			String order=e.getActionCommand();
			// Exec, Ac and the new-window button are matched by label before any other label is
			// appended to the input as text.
			if(order.equals(EXEC))
			{
				go();
			}
			else if(order.equals(AC))
			{
				// Clears postfix, answer and input, but not the x field.
				for(int i=0;i<TEXT_FIELD_NUMBER;i++)
					clearTextString(i);
			}
			else if(order.equals(newWindowBtn.getLabel()))
			{
				// new window
				tempFrame=new MyFrame("[ Home Work 2 ]");
				tempFrame.setLayout(new BorderLayout(0,0));
				// The new frame gets its own MyPanel and Evaluate, so its x and ans are
				// independent.
				tempFrame.add("Center",new MyPanel());
				tempFrame.pack();
				tempFrame.show();
			}
			else
				textField[INPUT].setText(textField[INPUT].getText()+order);
		}
	}
}
