/*
 * Lists the products passed in the intent extras (names, prices, ids, and optional image paths),
 * each row with a 50x50 thumbnail. If names or ids are missing or empty, or their counts differ,
 * the screen returns product id -1 to the caller and finishes. Missing image paths are looked up
 * by setProductImg. A background AsyncTask decodes each thumbnail and publishes it to
 * ImageAdapter, whose row count is the number of images loaded so far, so rows appear as images
 * arrive. A tap returns the chosen product's id and image path as the result, and a long press
 * starts ProductEdit for that product.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Catalog extends Activity {
	private static final int ACTIVITY_HELP    = Menu.FIRST + 1;
	private static final int ACTIVITY_LOGOUT    = Menu.FIRST + 2;
    /**
     * This is the request code for the long-press ProductEdit screen; onActivityResult only logs
     * the result code.
     */
    private static final int ACTIVITY_VIEW_PRODUCT = Menu.FIRST + 3;

    private ListView list; 
	private ImageView mypic;
	private String[] productNames;
	private String[] productPrice;
	private long[] productId; 
	private MainDbAdapter mMainDbHelper;
	private String[] prodImgPath;
	private String imgPath = "";
	/**
	 * This placeholder is used for an empty path, a failed drawable lookup, or a file that cannot
	 * be decoded.
	 */
	final int empty_img = android.R.drawable.checkbox_off_background;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();		
		Bundle b = i.getExtras();
		// Without extras every array stays null, which leads to the empty-catalog branch below.
		if (b != null) {
			productNames = b.getStringArray("productNames");
			productPrice = b.getStringArray("productPrice");
			productId = b.getLongArray("productId");
			prodImgPath = b.getStringArray("prodImgPath");
		}

		// Verify logical check
	    if (productNames == null || productNames.length == 0 ||
				productId == null || productId.length == 0) {
		    Toast.makeText(this, "Catalog is empty - no products defined yet.", Toast.LENGTH_LONG).show();
			Intent x = new Intent(this, ProductEdit.class);
			Bundle bundle = new Bundle();
			// We will add new product because default value for ProductEdit() = -1
			bundle.putLong("productId", -1); 
			bundle.putString("imgPath", null); 
			x.putExtras(bundle);
			// The caller gets RESULT_OK with product id -1, not a cancel.
			setResult(RESULT_OK, x);
			finish();	        			    	
	    } else {
		    // Names and ids are read by the same index, so a count mismatch is handled like an
		    // empty catalog.
		    if (productNames.length != productId.length) {
			    Toast.makeText(this, "Problem creating Catalog - try again", Toast.LENGTH_LONG).show();
				Intent x = new Intent(this, ProductEdit.class);
				Bundle bundle = new Bundle();
				// We will add new product because default value for ProductEdit() = -1
				bundle.putLong("productId", -1); 
				bundle.putString("imgPath", null); 
				x.putExtras(bundle);
				setResult(RESULT_OK, x);
				finish();	      
		    } else {
			    // We have productNames here but we actually need prodImgPath		    
			    if (prodImgPath == null) {
			    	// This runs only when the caller passed no image paths, and it fills them from
			    	// the database before the loader reads them.
			    	setProductImg();
			    }
			    
			    // This must come before setContentView. The loader shows and hides this spinner.
			    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			    setContentView(R.layout.catalog_list);
		        setupViews();
		        // This has to follow setupViews, because the loader's progress updates add images
		        // to the imageAdapter created there.
		        loadImages();        
	    	}
	    }
	}
	
	/**
	 * Looks up the image path of each product in the database and prepares prodImgPath.
	 */
	public void setProductImg() {	
		
		// Callers must have set productNames and productId, because both lengths are read with no
		// null check.
		int productNamesLen = productNames.length;
		int productIdLen = productId.length;
		
		prodImgPath = new String[productNamesLen];
		
		// When the list is empty or the counts differ, the new array keeps only nulls, and the
		// loader shows each null as the placeholder.
		if (productNamesLen == 0 || productNamesLen != productIdLen) {
		    return;
		}
		
		mMainDbHelper = new MainDbAdapter(Catalog.this);
		mMainDbHelper.open();
		
		for (int position = 0; position < productNamesLen; position++) {
			String prodName = productNames[position];			
			// Negative ids are passed to the lookup as an empty string. For example, id 42 becomes
			// "42" and -1 becomes "".
			String prodId = (productId[position] < 0 ? "" : productId[position] + "");
			// The array was just allocated, so every slot starts null and each product is looked
			// up by its id and name.
			if (prodImgPath[position] == null) {
				imgPath = mMainDbHelper.getProdImgByProdId(prodId, prodName);
				prodImgPath[position] = imgPath;
			} else {
				imgPath = prodImgPath[position];
			}
			
			Utility.l("i", "=== ImageListActivity.setProductImg(): " +
					"position=" + position +
					", imgPath=" + imgPath);
	
		}
		
		// The helper is opened and closed within each call.
		mMainDbHelper.close();
	}
	
	private void setupViews() {
        list = (ListView)findViewById(R.id.list);
        // Open ProductEdit once the Product is selected
        list.setOnItemClickListener(
			new OnItemClickListener() {
	    		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				  	Intent i = new Intent(Catalog.this, ProductEdit.class);
				  	Bundle bundle = new Bundle();
				  	// A position with no matching id returns -1 and a null path, the same result
				  	// as a new product.
				  	if (productId != null &&  productId.length > position) {
				  		bundle.putLong("productId", productId[position]); 
				  		// The image path is taken at the same index as the id.
				  		bundle.putString("imgPath", prodImgPath[position]);
					} else {
				  		bundle.putLong("productId", -1); 
				  		bundle.putString("imgPath", null);
					}
				  	i.putExtras(bundle);
		  	        // The chosen product goes back to the calling activity as the result;
		  	        // ProductEdit is not started here.
		  	        setResult(RESULT_OK, i);
		  	        finish();			        
		    	}
        	}
    	);
		
        // Open View Product by LongPress
		list.setOnItemLongClickListener(
			new OnItemLongClickListener() {
			@Override
	        public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

				if (productId != null &&  productId.length > position) {
		            long myCurrProductId = productId[position];
		            // Create Intent to start sub-activity ProductEdit
		            Intent i = new Intent(Catalog.this, ProductEdit.class);
					// The long-press path uses different extra keys ("currRowId" and
					// "callingProcess") from the tap path.
					i.putExtra("currRowId", myCurrProductId);
					i.putExtra("callingProcess", "CATALOG PROCESS");	  
					startActivityForResult(i, ACTIVITY_VIEW_PRODUCT);			             
				}
				// Returning true consumes the long press, so the tap listener does not fire as
				// well.
				return true;
			}
		});
		// The adapter must exist before the loader starts, because addImage writes into it.
		imageAdapter = new ImageAdapter(this);
        list.setAdapter(imageAdapter);	    	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
	            Utility.l("i", "=== Catalog.onActivityResult(): " +
	            		"resultCode=" + resultCode);
    }

    class ImageAdapter extends ArrayAdapter<Object> {
    	private Activity mContext;
    	private ArrayList<LoadedImage> photos = new ArrayList<LoadedImage>();
    	public ImageAdapter(Activity context) {
			// productNames is handed to the superclass, but getCount is overridden to return
			// photos.size(), so the list shows only rows whose images have loaded.
			super(context, R.layout.catalog_row, productNames);
			mContext=context;
		}
    	public void addPhoto(LoadedImage photo) {
			photos.add(photo);
		}
    	public int getCount() {
			return photos.size();
		}
    	/**
    	 * Items are LoadedImage objects, not product names.
    	 */
    	public Object getItem(int position) {
			return photos.get(position);
		}
    	public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = mContext.getLayoutInflater();
			// A new row is inflated on every call; convertView is not reused.
			View row = inflater.inflate(R.layout.catalog_row, null);

			try {
				Object dataLast = getLastNonConfigurationInstance();
				if (dataLast != null) {
					View[] rowLast = (View[]) dataLast;
					if (rowLast != null) {
						if (rowLast.length < position) {
							row = rowLast[position];
							return row;
						}
					}
				}
			} catch (Exception e) {
				Utility.l("e", "=== Catalog.ImageAdapter.getView(): e=" + e);
			}

			mypic = (ImageView) row.findViewById(R.id.prodimg);
			// getCount keeps position below photos.size(), so this lookup stays in range.
			mypic.setImageBitmap(photos.get(position).getBitmap());

			TextView label = (TextView) row.findViewById(R.id.item);
			// Each label and price is guarded by its own array length and falls back to a blank
			// when the index is past the end.
			if (productNames != null && productNames.length > position) {
				label.setText(productNames[position]);
			} else {
				label.setText(" ");
			}

			// First price
			TextView price = (TextView) row.findViewById(R.id.price);
			if (productPrice != null && productPrice.length > position) {
				price.setText(productPrice[position]);
			} else {
				price.setText(" ");
			}
			return row;
		}
    }
    private ImageAdapter imageAdapter;
    
    class LoadImagesFromSDCard extends AsyncTask<Object, LoadedImage, Object> {
    	@Override
        protected void onPreExecute() {
            // This runs on the UI thread and relies on the progress feature requested in onCreate.
            setProgressBarIndeterminateVisibility(true);
        }
    	protected Object doInBackground(Object... params) {
          	Bitmap bitmap = null;
			String filename;
          	// The number of product names sets how many images the loop tries to load.
          	int productNamesLen = productNames.length;
          	int prodImgPathLen = prodImgPath.length;
            Resources mRes = getResources();
            
            for (int i = 0; i < productNamesLen; i++) {
            	try {
            		if (i > prodImgPathLen) {
            			Utility.l("i", "===Catalog.doInBackground(): " +
      				   	  		" productNames[" + i + "] =" + productNames[i]);
            			continue;
            		}
            		
	            	filename = prodImgPath[i];
	            	Utility.l("i", "===Catalog.doInBackground(): " +
	            			   	  " productNames[" + i + "] =" + productNames[i]
	            			   	+ ", prodImgPath=" + filename
	            	);
				
					// A null or blank path gets the placeholder image.
					if (filename == null || filename.trim().equals("")) {
						try {
							bitmap = BitmapFactory.decodeResource(mRes, empty_img);
						} catch (Exception e) {
				       	 	Utility.l("e", "===Catalog.doInBackground(): e=" + e);                     		 
				       }
					} else if (filename.length() > 6 &&
		            		filename.substring(0, 7).equals("am_mrw_")) {
		            	// Filename in drawables
		            	try {
				    			// A path starting with "am_mrw_" is treated as a field name in
				    			// R.drawable, so "am_mrw_x" resolves to the id in
				    			// R.drawable.am_mrw_x. The length check above keeps substring(0,
				    			// 7) in range.
				    			int drValue = getFieldValue(filename, R.drawable.class);
				    			bitmap = BitmapFactory.decodeResource(Catalog.this.getResources(), drValue);							            			
						} catch (Throwable te) {
		            		// set the image as empty
					       try {
					    	   	// Catching Throwable also covers NoSuchFieldException when no
					    	   	// drawable has that name.
					    	   	Utility.l("e", "===Catalog.doInBackground(): te=" + te);                     		 					    	   	
					    	   bitmap = BitmapFactory.decodeResource(mRes, empty_img);
					       } catch (Exception e) {
					    	   Utility.l("e", "===Catalog.doInBackground(): e=" + e);                     		 					    	   
					       }
		            	}
		            	
		            } else {	//SD Card 
						try {
			    			// Any other path is read as a file. decodeFile returns null for a file
			    			// it cannot read or decode.
			    			bitmap = BitmapFactory.decodeFile(filename);
						} catch (Exception e) {
				       	 	Utility.l("e", "=== Catalog.doInBackground(): e=" + e);                     		 			
						}	
		            }
					// A null result from any branch falls back to the placeholder, so scaling
					// always gets a bitmap.
					if (bitmap == null)
						bitmap = BitmapFactory.decodeResource(mRes, empty_img);

		            // Image height and width
	            	Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
	            	// A bitmap already 50x50 comes back as itself, so it is kept.
	            	if (newBitmap != bitmap)
	            		bitmap.recycle();
	            	// publishProgress hands each thumbnail to onProgressUpdate on the UI thread,
	            	// one image at a time and in product order.
	            	if(newBitmap != null) {
		               publishProgress(new LoadedImage(newBitmap));
	            	}
                } catch (Exception e) {
                         // Any other exception stops the loop. Thumbnails already published stay
                         // in the list.
                         e.printStackTrace();
                         break;
	           	} catch(OutOfMemoryError e) {
	           		// This thread has no looper, so the message is shown from the UI thread.
	           		runOnUiThread(new Runnable() {
	           			public void run() {
	           				Toast.makeText(Catalog.this, R.string.cat_out_of_memory, Toast.LENGTH_LONG).show();
	           			}
	           		});
	           		// Running out of memory also stops the loop after the message is queued.
	           		break;
	           	}
            }
            // The return value is not used. onPostExecute only hides the spinner.
            return null;
        }
    	
    	// Looks up a drawable resource id by its field name
    	public int getFieldValue(String name, Class<?> obj) throws NoSuchFieldException,
    	  IllegalArgumentException, IllegalAccessException {
    	  // Retrieves value of this field
    	  Field field = obj.getDeclaredField(name);
    	  // For a static field, Field.getInt ignores its object argument, so passing the Class
    	  // works.
    	  int value = field.getInt(obj); // access value
    	  return value;
    	}
    	@Override
        public void onProgressUpdate(LoadedImage... value) {
            // This runs on the UI thread, which makes it safe to change the adapter here.
            addImage(value);
        }
    	@Override
        protected void onPostExecute(Object result) {
            setProgressBarIndeterminateVisibility(false);
        }
    }
    private class LoadedImage {
		Bitmap mBitmap;
		LoadedImage(Bitmap bitmap) {
			mBitmap = bitmap;
		}
		public Bitmap getBitmap() {
			return mBitmap;
		}
	}
    /**
     * Notifying after each image lets the list grow one row at a time while loading continues.
     */
    private void addImage(LoadedImage... value) {
        for (LoadedImage image : value) {
            imageAdapter.addPhoto(image);
            imageAdapter.notifyDataSetChanged();
        }            
    }
    private void loadImages() {
        // Loading starts when no retained row array exists or the retained array is empty;
        // otherwise no task is started.
        final Object data = getLastNonConfigurationInstance();
        if (data == null) {
            new LoadImagesFromSDCard().execute();
        }            
        else {
            final View[] rows = (View[]) data;
            if (rows == null || rows.length == 0) {
                new LoadImagesFromSDCard().execute();
            }
        }                        
    }	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
		menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
		return true;
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case ACTIVITY_HELP:
				showHelpScreen();
				return true;
			case ACTIVITY_LOGOUT:
		        // Logout is signalled to the caller through result code LOGOUT_PROCESS instead of being done
		        // here.
		        setResult(Utility.LOGOUT_PROCESS);
		        // Finishing returns LOGOUT_PROCESS to the caller, which decides how to log out.
		        finish();
				return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	private void showHelpScreen() {
		Intent i = new Intent(this, HelpScreen.class);
		// HelpScreen receives this screen's name under the "ScreenName" extra.
		i.putExtra("ScreenName", "Catalog");
		startActivity(i);
	}
}
