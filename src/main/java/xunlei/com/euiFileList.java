/*
 * Lets the user browse directories from a root path in a dialog and pick a ".torrent" file, whose
 * full path goes to native sendUpdateEvent with the widget number. show must run first: it creates
 * mListview, which fill writes to, and dialog, which a file pick closes. path holds the directory
 * on screen. items holds the rows in list order, so a click position indexes items directly.
 * Picking a directory descends into it; below the root, row 0 is a fixed entry that returns to the
 * parent.
 */
package xunlei.com;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class euiFileList implements AdapterView.OnItemClickListener{
	private Context context;
	private String rootPath;
	private String path ;
	private List<String> items = null;
    private ListView mListview;
    private RelativeLayout layout;
    private Dialog dialog;
    private int widget;
    
	public euiFileList(Context aParent, int aWidget, String aFilePath)
	{
		context = aParent;
		widget = aWidget;

		path = aFilePath;
		rootPath = aFilePath;
	}
	
	    @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		// At the root there is no back row, so position 0 there is a real entry and goes to
    		// the else branch.
    		if (position == 0 && !path.equals(rootPath)) {
    			backToParent();
    		} else {
    			String full_path = path + '/' + items.get(position);
    			File file = new File(full_path);
    			// open the selected directory, or report the selected file
    			if (file.isDirectory()) {
    				path = file.getPath();
    				fill(file.listFiles(), false);
    			} else {
    				// With widget 0, a file pick does nothing: no native call is made and the
    				// dialog stays open.
    				if (widget != 0) {
    					sendUpdateEvent(widget, full_path);
    					dialog.dismiss();
    				}
    			}
    		}
        }

        public void show(String title){
        	// create parent layout
            layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL,1);
            layout.setLayoutParams(params);
            
        	// create ListView
            mListview = new ListView(context);
            RelativeLayout.LayoutParams listParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            listParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,1);
            mListview.setLayoutParams(listParams);
            mListview.setId(1);
            mListview.setOnItemClickListener(this);
            layout.addView(mListview);
        	
            // add item
            File home = new File(rootPath);
            fill(home.listFiles(), true);

            dialog =new AlertDialog.Builder(context)
            				.setTitle(title)
                            .setView(layout)
                            .create();
            dialog.show();
        }
        
    	 private void backToParent()
    	    {
    	    	File cur = new File(path);
    	    	path = cur.getParent();
    	    	// The back row is left out again only when the parent path string equals rootPath
    	    	// exactly.
    	    	fill(cur.getParentFile().listFiles(), cur.getParent().equals(rootPath));
    	    }
    	   
            private void fill(File[] files, boolean isRoot)
            {
            	items = new ArrayList<String>();

            	if (!isRoot)
            		items.add("\u8fd4\u56de\u4e0a\u4e00\u7ea7");

        		// listFiles gives null when the directory cannot be read; then only the back row,
        		// if any, is shown.
        		if (files != null) {
        			for(File file : files) {	
        				// Entries keep listFiles order. Hidden directories are skipped, but a file
        				// is kept by its name alone, and the suffix test is case-sensitive, so
        				// "a.TORRENT" is left out.
        				if((!file.isHidden() && file.isDirectory())||(file.isFile() && (file.getName().endsWith(".torrent")))) {
        					items.add(file.getName());
        				}
        			}
        		}
            	ArrayAdapter<String> fileList = new ArrayAdapter<String>(context, R.layout.file_row, items);
            	mListview .setAdapter(fileList);
            }
          
            public native int sendUpdateEvent(int aWidget, String aFilePath); 
}
