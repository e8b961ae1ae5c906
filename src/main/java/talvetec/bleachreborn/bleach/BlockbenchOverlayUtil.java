/*
 * Stores a Blockbench overlay reference in an item stack's NBT under STACK_TAG and reads it back.
 * apply accepts only strings that start with "bb:/", ignoring case, and changes the given stack in
 * place. clear instead rebuilds the stack from its saved NBT without the key.
 */
package talvetec.bleachreborn.bleach;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class BlockbenchOverlayUtil {

	public static final String STACK_TAG = "BleachRebornBlockbenchOverlay";
	private static final String PREFIX = "bb:/";

	private BlockbenchOverlayUtil() {}

	public static boolean isReference(String reference) {
		// The prefix check ignores case, so "BB:/sword" counts as a reference.
		return reference != null && reference.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	public static String reference(ItemStack stack) {
		if (stack.isEmpty() || !stack.hasTag()) return "";
		// Gives "" when the key is absent.
		return stack.getTag().getString(STACK_TAG);
	}

	public static boolean has(ItemStack stack, String reference) {
		return reference != null && reference.equals(reference(stack));
	}

	public static ItemStack apply(ItemStack stack, String reference) {
		if (stack.isEmpty() || !isReference(reference)) return stack;
		stack.getOrCreateTag().putString(STACK_TAG, reference);
		return stack;
	}

	public static ItemStack clear(ItemStack stack) {
		if (stack.isEmpty() || !stack.hasTag()) return stack;
		// Works on a saved copy and returns a new stack; the input stack is left as it was.
		CompoundTag saved = stack.save(new CompoundTag());
		CompoundTag tag = saved.getCompound("tag");
		tag.remove(STACK_TAG);
		// An empty tag compound is dropped completely, so the cleared stack does not carry an
		// empty tag.
		if (tag.isEmpty()) saved.remove("tag");
		else saved.put("tag", tag);
		return ItemStack.of(saved);
	}
}
