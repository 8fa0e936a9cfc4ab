/*
 * Marker interface extending InstanceProvider and adding no members.
 */
package unnamed;

public interface WorkSetup extends InstanceProvider {}
