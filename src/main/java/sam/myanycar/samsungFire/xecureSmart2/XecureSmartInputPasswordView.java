package sam.myanycar.samsungFire.xecureSmart2;

/**
 * Asks again for the password of the certificate just issued (subject_dn_key) before XecureSmart
 * signs with it; same screen and result as XecureSmartView.
 */
public class XecureSmartInputPasswordView extends XecureSmartView {
}
