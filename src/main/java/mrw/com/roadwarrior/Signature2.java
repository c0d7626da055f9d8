/*
 * Captures a finger-drawn signature for the order whose number arrives in the ordNbr extra, then
 * stores the image and the signer's typed name. onCreate places a SignView inside the layout's
 * linearLayout and wires the clear, save and cancel buttons to it. SignView collects every stroke
 * in one Path, and saveSignature draws the whole container, not just the view, into a bitmap
 * before encoding it. The screen finishes on save whether or not the save worked, but it sets
 * RESULT_OK only when the file was written and the name stored.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import net.iharder.Base64;

/**
 * Signature screen for an order: the signer draws with a finger, then clears, cancels or saves.
 * Save writes MobileRoadWarrior/signatures/<ordNbr>_S.txt, whose first line is the encrypted
 * Base64 of the PNG, as Utility.doesSignatureExists and Utility.createTempImg read it back.
 * The name typed in yourName is stored as the current order's SIGNTEXT, shown under the signature.
 */
public class Signature2 extends Activity {

	private LinearLayout mContent;
	private SignView mSignature;
	private String ordNbr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signature2);

		// ordNbr becomes the file name in saveSignature; if the extra is missing it is null, and
		// the file would be named null_S.txt.
		ordNbr = getIntent().getStringExtra("ordNbr");
		Utility.l("i", "=== Signature2.onCreate(): ordNbr=" + ordNbr);

		mContent = (LinearLayout) findViewById(R.id.linearLayout);
		mSignature = new SignView(this);
		mSignature.setBackgroundColor(Color.WHITE);
		// Filling the container both ways gives the drawing surface the same size that
		// saveSignature uses for the bitmap.
		mContent.addView(mSignature, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		Button mClear = (Button) findViewById(R.id.clear);
		mClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSignature.clear();
			}
		});

		Button mGetSign = (Button) findViewById(R.id.getsign);
		mGetSign.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The name goes to the database only after the file is written, and finish() runs
				// either way, so a failed save closes the screen with the default canceled result.
				if (saveSignature()) {
					MainDbAdapter db = new MainDbAdapter(Signature2.this);
					db.open();
					db.insert_update_CurrentOrderField(MainDbAdapter.CURR_ORD_SIGNTEXT,
							((EditText) findViewById(R.id.yourName)).getText().toString());
					db.close();
					setResult(RESULT_OK);
				}
				finish();
			}
		});

		Button mCancel = (Button) findViewById(R.id.cancel);
		mCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/**
	 * Writes the drawn signature as one encrypted line into <ordNbr>_S.txt; false if any step fails.
	 */
	private boolean saveSignature() {
		try {
			// If the container has not been laid out yet, its width or height is 0 and
			// createBitmap throws; the catch below then turns that into false.
			Bitmap bitmap = Bitmap.createBitmap(mContent.getWidth(), mContent.getHeight(), Bitmap.Config.ARGB_8888);
			// Drawing the container captures the SignView's white background under the strokes,
			// plus any other child that the layout puts in linearLayout.
			mContent.draw(new Canvas(bitmap));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			String signString = MyCrypt.encrypt("SIGNATURE_PASSWORD_PLACEHOLDER", Base64.encodeBytes(baos.toByteArray()));

			File signDir = new File(Utility.MRW_DIR_SIGNATURE);
			// The result of mkdirs is not checked; if the directory is still missing, the
			// FileOutputStream below throws and the method returns false.
			if (!signDir.exists()) {
				signDir.mkdirs();
			}
			// An existing file for the same order number is overwritten.
			FileOutputStream out = new FileOutputStream(new File(signDir, ordNbr + "_S.txt"));
			try {
				out.write((signString + "\n").getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			Utility.l("e", "=== Signature2.saveSignature(): ordNbr=" + ordNbr + ", e=" + e);
			return false;
		}
	}

	/**
	 * The signing view: touch strokes are kept in one path and drawn in black.
	 */
	private static class SignView extends View {
		private final Paint paint = new Paint();
		/**
		 * All strokes since the last clear live in this one path, so onDraw repaints the whole
		 * signature on each frame.
		 */
		private final Path path = new Path();

		SignView(Context context) {
			super(context);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(5f);
		}

		void clear() {
			path.reset();
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			// moveTo starts a new subpath, so a new touch does not draw a line from the end of the
			// previous stroke.
			case MotionEvent.ACTION_DOWN:
				path.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// Points that Android batched since the last event are added before the current
				// one, so fast strokes keep their shape. For example, a move event holding 3
				// historical points adds 4 segments.
				for (int i = 0; i < event.getHistorySize(); i++) {
					path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				path.lineTo(x, y);
				break;
			default:
				// Other actions, such as cancel, are not consumed. Returning true for down is what
				// lets this view receive the move and up events that follow.
				return false;
			}
			invalidate();
			return true;
		}
	}
}
