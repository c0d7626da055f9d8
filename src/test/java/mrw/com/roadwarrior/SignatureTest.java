/*
 * Drives the signing screen under Robolectric with native graphics, so strokes really render into
 * pixels that can be checked. One helper opens Signature2 for an order number, one sends a down,
 * move and up gesture across the pad's middle, and one reads the saved file back into a bitmap.
 * The first test goes from order entry through signing and back, then checks the button text, the
 * stored pixels and the preview HTML. The second test checks that clearing saves a blank image and
 * that cancelling saves nothing.
 */
package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import net.iharder.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

	/** Opens Signature2 as sign_doc does for the given order number. */
	private static Activity openSignature(Activity from, String ordNbr) {
		Intent i = new Intent(from, Signature2.class);
		i.putExtra("ordNbr", ordNbr);
		// setup() takes the activity through create, start and resume, so its views exist before
		// stroke touches them.
		return Robolectric.buildActivity(Signature2.class, i).setup().get();
	}

	/** Draws a horizontal stroke across the middle of the signing view. */
	private static View stroke(Activity sign) {
		View pad = ((ViewGroup) sign.findViewById(R.id.linearLayout)).getChildAt(0);
		// All three events share downTime t, which makes them one gesture, and their event times
		// 10 and 20 ms later keep them in order.
		long t = SystemClock.uptimeMillis();
		// If the pad is 300 px high, y is 150, and the tests sample pixels at this same y.
		int y = pad.getHeight() / 2;
		// The stroke runs from x 20 through 100 to 200, so the checks at x = 60 fall between the
		// down and the first move.
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, y, 0));
		return pad;
	}

	/** Reads the signature file back as Utility does: decrypt the first line, Base64, PNG. */
	private static Bitmap storedSignature(String ordNbr) throws Exception {
		File f = new File(Utility.MRW_DIR_SIGNATURE, ordNbr + "_S.txt");
		BufferedReader in = new BufferedReader(new FileReader(f));
		// Only the first line is read, so the whole encrypted payload must sit on one line.
		String line = in.readLine();
		in.close();
		// Decryption comes before Base64 decoding, which reverses the order the two were applied
		// when the file was stored.
		byte[] png = Base64.decode(MyCrypt.decrypt("SIGNATURE_PASSWORD_PLACEHOLDER", line));
		// The first two PNG signature bytes are checked so that a wrong decryption fails here
		// rather than in decodeByteArray.
		assertEquals((byte) 0x89, png[0]);
		assertEquals('P', png[1]);
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	@Test
	public void signedDocumentShowsSignedAndItsHtmlHoldsTheSignature() throws Exception {
		Activity main = AppDriver.launch();
		Activity menu = OrderListTest.orderMenu(main);
		menu.findViewById(R.id.order_entry).performClick();
		ActivityController<OrderNewEdit> ctl = Robolectric.buildActivity(OrderNewEdit.class,
				shadowOf(menu).getNextStartedActivity()).setup();
		OrderNewEdit order = ctl.get();
		OrderEntryTest.type(order, R.id.orderclient, "Acme Stores");
		OrderEntryTest.addProduct(order, "Widget", "10.00", "2", "", true);

		order.findViewById(R.id.sign_doc).performClick();
		// peek leaves the request queued, and its intent is kept to send the result back later.
		Intent request = shadowOf(order).peekNextStartedActivityForResult().intent;
		assertEquals("1", request.getStringExtra("ordNbr"));
		// Pausing and stopping the order screen mirrors it sitting behind the signing screen.
		ctl.pause().stop();
		Activity sign = AppDriver.next(order);
		View pad = stroke(sign);
		int y = pad.getHeight() / 2;
		((EditText) sign.findViewById(R.id.yourName)).setText("Jo Buyer");
		sign.findViewById(R.id.getsign).performClick();
		assertTrue(sign.isFinishing());
		// The restart, result and resume order matches a device, where the result arrives before
		// the screen resumes.
		ctl.restart();
		AppDriver.returnResult(order, sign, request);
		ctl.resume();

		assertEquals(order.getString(R.string.oe_button_signed), OrderEntryTest.text(order, R.id.sign_doc));
		Bitmap png = storedSignature("1");
		// Black on the stroke line and white 40 px below show that only the stroke was drawn, on a
		// white ground.
		assertEquals(Color.BLACK, png.getPixel(60, y));
		assertEquals(Color.WHITE, png.getPixel(60, y + 40));

		order.findViewById(R.id.preview_print_order).performClick();
		Intent chooser = shadowOf(order).getNextStartedActivity();
		// The preview starts a chooser, and the HTML file's path is in the wrapped intent's data
		// URI.
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String html = new String(java.nio.file.Files.readAllBytes(new File(view.getData().getPath()).toPath()), "UTF-8");
		assertTrue(html, html.contains("<img src=\"data:image/png;base64,"));
		assertTrue(html, html.contains(" <p> Jo Buyer </p> "));
	}

	@Test
	public void clearWipesTheStrokeAndCancelWritesNothing() throws Exception {
		Activity menu = AppDriver.launch();
		// Orders 8 and 9 are never entered, because Signature2 is opened directly with just the
		// number.
		Activity sign = openSignature(menu, "8");
		View pad = stroke(sign);
		sign.findViewById(R.id.clear).performClick();
		sign.findViewById(R.id.getsign).performClick();
		// Even after clear, getsign still writes a file, but the stroke line is white in it.
		assertEquals(Color.WHITE, storedSignature("8").getPixel(60, pad.getHeight() / 2));

		Activity other = openSignature(menu, "9");
		stroke(other);
		other.findViewById(R.id.cancel).performClick();
		assertTrue(other.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
		assertFalse(Utility.doesSignatureExists("9"));
	}
}
