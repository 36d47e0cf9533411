/*
 * A class with no members, taken by RegisterLicenseHandler's constructor.
 */
package talvatra;

public class QuestionDialog {
}
