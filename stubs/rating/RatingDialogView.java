// The app-rating dialog's view under the trimmed name rating.RatingDialogView: title, description, stars and comment box.
package rating;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class RatingDialogView extends LinearLayout {
    private final RatingBar stars;
    private final EditText comment;

    public RatingDialogView(Context context, RatingDialog.Builder.Data data) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, 0);
        addView(text(data.title.get(context), data.D, 20));
        addView(text(data.x.get(context), data.E, 15));
        stars = new RatingBar(context);
        stars.setNumStars(data.numberOfStars);
        stars.setStepSize(1);
        stars.setRating(data.defaultRating);
        if (data.B != 0) {
            stars.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, data.B)));
        }
        addView(stars, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        comment = new EditText(context);
        comment.setHint(data.z.get(context));
        if (data.F != 0) {
            comment.setHintTextColor(ContextCompat.getColor(context, data.F));
        }
        if (data.G != 0) {
            comment.setTextColor(ContextCompat.getColor(context, data.G));
        }
        if (data.H != 0) {
            comment.setBackgroundColor(ContextCompat.getColor(context, data.H));
        }
        comment.setVisibility(data.A ? View.VISIBLE : View.GONE);
        addView(comment);
    }

    private TextView text(String value, int colorRes, float sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sizeSp);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        return view;
    }

    public float getRateNumber() {
        return stars.getRating();
    }

    public String getComment() {
        return comment.getText().toString();
    }
}
