package diyi.book.callback;

/**
 * Given to an energy fetch that is not the first one; such a fetch leaves the energy state as it
 * is.
 */
public interface EnergyCallBack {
}
