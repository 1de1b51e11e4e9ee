/**
 * Operator entry: token name, binding priority, operand count, switch id.
 */
class EvaluateData
{
	String name;
	int priority;
	int operator;
	int id;
	
	EvaluateData(String name,int priority,int operator,int id)
	{
		this.name=name;
		this.priority=priority;
		this.operator=operator;
		this.id=id;
	}
}
