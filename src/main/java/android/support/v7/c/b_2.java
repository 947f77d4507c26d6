/*
 * Holds the RecyclerView styleable attribute-id array and each attribute's index into it;
 * spanCount is index 2 and reverseLayout is index 3, which is not the declaration order.
 */
package android.support.v7.c;

public final class b_2
{
	public static final int RecyclerView_android_orientation = 0;
	public static final int RecyclerView_layoutManager = 1;
	public static final int RecyclerView_reverseLayout = 3;
	public static final int RecyclerView_spanCount = 2;
	public static final int RecyclerView_stackFromEnd = 4;
	public static final int RecyclerView[] = {
		0x010100c4, 0x7f0100f6, 0x7f0100f7, 0x7f0100f8, 0x7f0100f9
	};
}
