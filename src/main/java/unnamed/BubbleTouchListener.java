/*
 * Handles touches on a floating overlay bubble. A press records where the finger and the window
 * started; moves drag the window inside the screen and show a round close target; a release either
 * closes the service, snaps the bubble to a side edge, or treats a tap as a request to start a
 * screen capture. The constructor takes mutable holders rather than plain values, so the start
 * positions, the dragging and over-target flags and the close-target view persist between onTouch
 * calls. ACTION_DOWN must arrive before MOVE and UP, because they read the start values and the
 * dragging flag that DOWN resets.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

public final class BubbleTouchListener implements View.OnTouchListener {
	final public DragState startRawX;
	final public DragState startRawY;
	final public TouchState startParamX;
	final public WindowManager.LayoutParams layoutParams;
	final public TouchState startParamY;
	final public ActionFlag isDragging;
	final public BubbleOverlayService service;
	final public int bubbleSize;
	final public int margin;
	final public WindowManager windowManager;
	final public ActionFlag isOverTarget;
	final public ValueHolder closeTargetHolder;
	final public int targetSize;
	final public float density;

	public BubbleTouchListener(DragState startRawX,DragState startRawY,TouchState startParamX,WindowManager.LayoutParams layoutParams,TouchState startParamY,ActionFlag isDragging,BubbleOverlayService service,int bubbleSize,int margin,WindowManager windowManager,ActionFlag isOverTarget,ValueHolder closeTargetHolder,int targetSize,float density){
		this.startRawX=startRawX;
		this.startRawY=startRawY;
		this.startParamX=startParamX;
		this.layoutParams=layoutParams;
		this.startParamY=startParamY;
		this.isDragging=isDragging;
		this.service=service;
		this.bubbleSize=bubbleSize;
		this.margin=margin;
		this.windowManager=windowManager;
		this.isOverTarget=isOverTarget;
		this.closeTargetHolder=closeTargetHolder;
		this.targetSize=targetSize;
		this.density=density;
	}

	@Override
	public final boolean onTouch(View view,MotionEvent event){
		DragState rawX=this.startRawX;
		DragState rawY=this.startRawY;
		TouchState paramX=this.startParamX;
		WindowManager.LayoutParams params=this.layoutParams;
		TouchState paramY=this.startParamY;
		ActionFlag dragging=this.isDragging;
		BubbleOverlayService svc=this.service;
		int bsize=this.bubbleSize;
		int mg=this.margin;
		WindowManager wm=this.windowManager;
		ActionFlag overTarget=this.isOverTarget;
		ValueHolder closeHolder=this.closeTargetHolder;
		int tsize=this.targetSize;
		float dens=this.density;
		boolean enabled=BubbleOverlayService.bubbleEnabled;
		int action=event.getAction();
		if(action!=MotionEvent.ACTION_DOWN){
			if(action!=MotionEvent.ACTION_UP){
				TextView closeView;
				if(action!=MotionEvent.ACTION_MOVE){
					// Any action other than DOWN, UP, MOVE or CANCEL is left unconsumed.
					if(action!=MotionEvent.ACTION_CANCEL)return false;
					// On cancel the close target is removed and the flags are reset without moving
					// or closing anything; a removal that throws, such as for a view that is no
					// longer attached, is ignored.
					closeView=(TextView)closeHolder.value;
					if(closeView!=null){
						try{
							wm.removeView(closeView);
						}catch(Exception ignored){
						}
					}

					closeHolder.value=null;
					overTarget.value=false;
					return true;
				}

				int dx=(int)(event.getRawX()-rawX.value);
				int dy=(int)(event.getRawY()-rawY.value);
				// Movement past 12 px on either axis marks the gesture as a drag, and the flag
				// stays set until the next DOWN. For example, dx=5 and dy=-13 counts as a drag.
				if(Math.abs(dx)>12||Math.abs(dy)>12)dragging.value=true;

				// The upper bound is floored at the margin so the clamp range is never inverted on
				// a very small display. For example, width 1080, bubble 150 and margin 20 give
				// maxX=910, so x is kept in [20,910].
				int maxX=(svc.getResources().getDisplayMetrics().widthPixels-bsize)-mg;
				if(maxX<mg)maxX=mg;

				int rangeY=(svc.getResources().getDisplayMetrics().heightPixels-bsize)-mg;
				int maxY;
				if(rangeY<mg)maxY=mg;
				else maxY=rangeY;

				params.x=MathUtil.clamp(paramX.value+dx,mg,maxX);
				params.y=MathUtil.clamp(paramY.value+dy,mg,maxY);
				wm.updateViewLayout(view,params);
				if(dragging.value){
					// The target is built once per drag. The holder is filled only after addView
					// succeeds, so a failed add is tried again on the next move.
					if(closeHolder.value==null){
						TextView target=new TextView(svc);
						target.setText("✕");
						target.setTextSize(26f);
						target.setGravity(Gravity.CENTER);
						target.setTextColor(Color.WHITE);
						target.setContentDescription("Drop here to close Foragic bubble");
						GradientDrawable background=new GradientDrawable();
						background.setShape(GradientDrawable.OVAL);
						background.setColor(Color.argb(170,13,39,51));
						background.setStroke((int)(2f*dens),Color.WHITE);
						target.setBackground(background);
						PriceEntry point=BubbleOverlayService.getTargetPoint(svc,tsize,dens);
						float pointX=((Number)point.first).floatValue();
						float pointY=((Number)point.second).floatValue();
						try{
							// The target is neither focusable nor touchable, so it does not take
							// the finger's events from the bubble while the drag continues.
							WindowManager.LayoutParams targetParams=new WindowManager.LayoutParams(tsize,tsize,WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,PixelFormat.TRANSLUCENT);
							targetParams.gravity=Gravity.TOP|Gravity.START;
							// These offsets centre the target on the point that getTargetPoint
							// returns.
							targetParams.x=(int)(pointX-tsize/2f);
							targetParams.y=(int)(pointY-tsize/2f);
							wm.addView(target,targetParams);
							closeHolder.value=target;
						}catch(Exception ignored){
						}
					}

					// The bubble counts as near when the distance from its centre to the target
					// centre is under 72 dp, truncated to whole pixels. For example, density 3
					// gives 216 px; a bubble at (400,1500) of size 150 has centre (475,1575); with
					// the target at (540,1700) the distance is about 141, so it is near.
					PriceEntry center=BubbleOverlayService.getTargetPoint(svc,tsize,dens);
					float centerX=((Number)center.first).floatValue();
					float centerY=((Number)center.second).floatValue();
					int bubbleX=params.x;
					int bubbleY=params.y;
					float half=bsize/2f;
					float deltaX=((float)bubbleX+half)-centerX;
					float deltaY=((float)bubbleY+half)-centerY;
					boolean near;
					if((float)(int)(72f*dens)>(float)Math.hypot(deltaX,deltaY))near=true;
					else near=false;

					// The colour and scale are updated only when the near state changes, not on
					// every move.
					if(near!=overTarget.value){
						overTarget.value=near;
						closeView=(TextView)closeHolder.value;
						if(closeView!=null){
							GradientDrawable gradient;
							Drawable drawable=closeView.getBackground();
							if(drawable instanceof GradientDrawable)gradient=(GradientDrawable)drawable;
							else gradient=null;

							if(gradient!=null){
								int color;
								if(near)color=Color.argb(230,220,38,38);
								else color=Color.argb(170,13,39,51);

								gradient.setColor(color);
							}

							float scale;
							if(near)scale=1.2f;
							else scale=1f;

							closeView.setScaleX(scale);
							closeView.setScaleY(closeView.getScaleX());
						}
					}
				}

				return true;
			}

			// On release, dropped is read before overTarget is cleared below.
			boolean dropped;
			if(dragging.value&&overTarget.value)dropped=true;
			else dropped=false;

			TextView closeView=(TextView)closeHolder.value;
			if(closeView!=null){
				try{
					wm.removeView(closeView);
				}catch(Exception ignored){
				}
			}

			closeHolder.value=null;
			overTarget.value=false;
			boolean nearEdge;
			// The edge test uses the finger's raw position and an integer third of the bubble size
			// on the left, right and bottom sides. For example, bubble 150 gives a 50 px band.
			if(event.getRawX()<bsize/3||event.getRawX()>svc.getResources().getDisplayMetrics().widthPixels-bsize/3||event.getRawY()>svc.getResources().getDisplayMetrics().heightPixels-bsize/3)nearEdge=true;
			else nearEdge=false;

			// A drop on the target, or a drag that ends in an edge band, hides the bubble and
			// stops the service.
			if(dropped||dragging.value&&nearEdge){
				svc.hideBubble();
				svc.stopSelf();
				return true;
			}

			if(!dragging.value){
				// A tap starts a capture only when no capture is awaited or requested and the
				// engine, status card and picker are all absent.
				if(!svc.awaitingCapture&&svc.captureRequestId==null&&svc.flutterEngine==null&&svc.statusCard==null&&svc.pickerLayout==null){
					svc.awaitingCapture=true;
					svc.startRequested=false;
					// captureGeneration is incremented, and the delayed runnable gets the value
					// current when it was posted.
					svc.captureGeneration=svc.captureGeneration+1;
					View bubble=svc.bubbleView;
					if(bubble!=null)bubble.setVisibility(View.INVISIBLE);

					// If the projection, virtual display and image reader already exist, the
					// capture runs 5000 ms later on the main looper; otherwise capture permission
					// is requested.
					if(svc.mediaProjection!=null&&svc.virtualDisplay!=null&&svc.imageReader!=null){
						int generation=svc.captureGeneration;
						new Handler(Looper.getMainLooper()).postDelayed(new ServiceRunnable(svc,generation,1),5000L);
						return true;
					}

					svc.requestCapturePermission();
					return true;
				}
				TextView secondary;
				// When a status card is shown without the picker, the tap only sets a hint in the
				// secondary text.
				if(svc.statusCard!=null&&svc.pickerLayout==null&&!svc.awaitingCapture){
					secondary=svc.secondaryText;
					if(secondary!=null)secondary.setText("Keep or close these results to scan again.");

					return true;
				}

				return true;
			}

			// snap the bubble to the nearer horizontal edge
			int rangeX=(svc.getResources().getDisplayMetrics().widthPixels-bsize)-mg;
			int snapMax=rangeX;
			if(rangeX<mg)snapMax=mg;

			int currentX=params.x;
			int snappedX;
			// The bubble goes to the margin if x is below half of snapMax, otherwise to snapMax.
			// For example, with snapMax 910, x=400 gives 20 and x=600 gives 910.
			if(currentX<snapMax/2)snappedX=mg;
			else snappedX=snapMax;

			params.x=snappedX;
			wm.updateViewLayout(view,params);
			return true;
		}

		// A press stores the finger's raw position and the window's position, which MOVE later
		// adds its deltas to, and clears the dragging flag.
		rawX.value=event.getRawX();
		rawY.value=event.getRawY();
		paramX.value=params.x;
		paramY.value=params.y;
		dragging.value=false;
		return true;
	}
}
