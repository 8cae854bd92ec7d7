/*
 * A list backed by an Object array with a separate size, where slots past size are spare capacity.
 * Each mutator calls ensureMutable first and increments modCount. EMPTY_LIST is built non-mutable,
 * and mutableCopyWithCapacity returns a mutable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends FreezableList implements RandomAccess {
	public static final Object[] EMPTY_ARRAY = new Object[0];
	public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(EMPTY_ARRAY, 0, false);
	public Object[] array;
	public int size;

	public ObjectArrayList(Object[] elements, int size, boolean mutable){
		super(mutable);
		this.array=elements;
		this.size=size;
	}

	@Override
	public final MutableProtoList mutableCopyWithCapacity(int capacity){
		// The capacity must be at least size; a zero capacity, possible only for an empty list,
		// reuses the shared empty array.
		if(capacity>=this.size){
			Object[] copy;
			if(capacity==0)
				copy=EMPTY_ARRAY;
			else
				copy=Arrays.copyOf(this.array,capacity);

			return new ObjectArrayList(copy,this.size,true);
		}
		ExceptionUtil.throwIllegalArgument();
		return null;
	}

	@Override
	public final void add(int index,Object element){
		ensureMutable();
		if(index>=0&&index<=this.size){
			// After the increment, index-1 is the insertion point. For example, with size 3 and
			// room left, add(1,x) shifts the 2 elements at indices 1 and 2 to 2 and 3, then stores
			// x at 1.
			index++;
			Object[] elements=this.array;
			int i=elements.length;
			int j=this.size;
			if(j<i)System.arraycopy(elements,index-1,elements,index,j-index+1);
			else{
				// When the array is full, a larger array is allocated, and the elements are copied
				// around the gap in two parts.
				elements=new Object[SizeCalculator.growCapacity(i,3,2,1,10)];
				System.arraycopy(this.array,0,elements,0,index-1);
				System.arraycopy(this.array,index-1,elements,index,this.size-index+1);
				this.array=elements;
			}
			this.array[index-1]=element;
			this.size=this.size+1;
			this.modCount=this.modCount+1;
			return;
		}
		ExceptionUtil.throwIndexOutOfBounds(TextFormatter.formatRange(index,this.size,"Index:",", Size:"));
	}

	public final void ensureIndexInRange(int index){
		if(index>=0&&index<this.size)return;

		ExceptionUtil.throwIndexOutOfBounds(TextFormatter.formatRange(index,this.size,"Index:",", Size:"));
	}

	@Override
	public final Object get(int index){
		ensureIndexInRange(index);
		return this.array[index];
	}

	@Override
	public final Object remove(int index){
		ensureMutable();
		ensureIndexInRange(index);
		Object[] elements=this.array;
		Object removed=elements[index];
		int i=this.size;
		// Elements after the removed index move left by one. For example, with size 4, remove(1)
		// copies indices 2 and 3 down to 1 and 2, and size becomes 3.
		if(index<i-1)System.arraycopy(elements,index+1,elements,index,i-index-1);

		this.size=this.size-1;
		this.modCount=this.modCount+1;
		return removed;
	}

	@Override
	public final Object set(int index,Object element){
		ensureMutable();
		ensureIndexInRange(index);
		Object[] elements=this.array;
		Object previous=elements[index];
		elements[index]=element;
		this.modCount=this.modCount+1;
		return previous;
	}

	@Override
	public final int size(){
		return this.size;
	}

	@Override
	public final boolean add(Object element){
		ensureMutable();
		int i=this.size;
		int j=this.array.length;
		// The array grows only when size equals its length, which includes the zero-length shared
		// empty array.
		if(i==j)
			this.array=Arrays.copyOf(this.array,SizeCalculator.growCapacity(j,3,2,1,10));

		this.array[this.size++]=element;
		this.modCount=this.modCount+1;
		return true;
	}
}
