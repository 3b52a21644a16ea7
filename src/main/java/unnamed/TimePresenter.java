package unnamed;

/**
 * One input mode of a TimePickerDialog (Material TimePickerPresenter): the clock or the text fields.
 */
public interface TimePresenter {
}
