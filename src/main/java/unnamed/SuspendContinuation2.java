/*
 * Resumes a suspended call: the resumed value is stored in result, and the owner's handle is
 * called again with this object as its continuation, with the label's sign bit set.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
	public Object result;
	public int label;
	public Object savedArgument;
	final public SuspendingHandler owner;

	public SuspendContinuation2(SuspendingHandler owner,ContinuationContext completion){
		super(completion);
		this.owner=owner;
	}

	@Override
	public final Object invokeSuspend(Object value){
		this.result=value;
		// sets the sign bit of the label
		this.label=(this.label|Integer.MIN_VALUE);
		return this.owner.handle(null,this);
	}
}
