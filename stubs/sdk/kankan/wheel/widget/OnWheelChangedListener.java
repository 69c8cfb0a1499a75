/*
 * Part of the small working replacement for the wheel widget (see WheelView), which no registry
 * serves.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
