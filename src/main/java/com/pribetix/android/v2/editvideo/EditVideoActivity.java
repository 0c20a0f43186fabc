/*
 * Hosts the video edit form in a single container: the layout supplies the container, and a new
 * form fragment receives this activity's intent extras as its arguments.
 */
package com.pribetix.android.v2.editvideo;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.pribetix.android.R;

public class EditVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_frame_layout);
        EditVideoFragment fragment = new EditVideoFragment();
        // Passing the extras through lets the fragment read the video id from its arguments. If
        // the intent has no extras, the arguments are null and the fragment keeps its default id.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
