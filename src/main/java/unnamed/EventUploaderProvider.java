/*
 * InstanceProvider specialisation for uploaders that adds no methods of its own.
 */
package unnamed;

public interface EventUploaderProvider extends InstanceProvider {}
