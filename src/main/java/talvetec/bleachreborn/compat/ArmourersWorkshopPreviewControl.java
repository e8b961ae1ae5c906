/*
 * Holds one global preview flag that reads false until setEnabled is called; the volatile field
 * makes each write visible to reads on other threads.
 */
package talvetec.bleachreborn.compat;

/**
 * Thread-safe switch for the Armourer's Workshop preview.
 */
public final class ArmourersWorkshopPreviewControl
{
	private static volatile boolean enabled;

	private ArmourersWorkshopPreviewControl()
	{
	}

	public static boolean isEnabled()
	{
		return enabled;
	}

	public static void setEnabled(boolean enabled)
	{
		ArmourersWorkshopPreviewControl.enabled = enabled;
	}
}
