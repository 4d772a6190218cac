// Stand-in for Forge's Capability: one per type name, compared by identity.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
	private final String name;
	boolean registered;

	Capability(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Capability[" + name + "]";
	}

	public boolean isRegistered() {
		return registered;
	}
}
