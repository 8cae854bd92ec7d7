/*
 * Runnable that carries two boolean flags to a target so the delivery can be posted and run later.
 * Kind 0 passes them to a FlagTarget's apply; any other kind passes them to a FlagHolder's
 * handler.
 */
package unnamed;

public final class FlagDispatchTask implements Runnable
{
	public final int kind;
	public final Object target;
	public final boolean firstFlag;
	public final boolean secondFlag;

	public FlagDispatchTask(Object target, boolean firstFlag, boolean secondFlag,
			int kind)
	{
		this.kind = kind;
		this.target = target;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
	}

	@Override // java.lang.Runnable
	public final void run()
	{
		int kind = this.kind;
		boolean second = this.secondFlag;
		boolean first = this.firstFlag;
		Object target = this.target;
		switch(kind)
		{
		case 0:
			((FlagTarget)target).apply(first, second);
			return;
		// A target that is not of the type its kind expects fails here with ClassCastException.
		default:
			((FlagHandler)((FlagHolder)target).handler).dispatch(first, second);
			return;
		}
	}
}
