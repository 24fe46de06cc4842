/*
 * Inflates the prompt layout, shows the message from its arguments and wires the close button to a
 * ClickDispatcher of kind 0.
 */
package app.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** A prompt over the screen: its message (argument "Key.Prompt.Message") and a button that closes it. */
public class PromptFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prompt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the message view keeps the layout's own text; a bundle without the key
        // gives null, which a TextView shows as empty.
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.prompt_message)).setText(getArguments().getString("Key.Prompt.Message"));
        }
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickDispatcher(this, 0));
    }
}
