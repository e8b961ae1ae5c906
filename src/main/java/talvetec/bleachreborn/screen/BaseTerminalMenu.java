/*
 * Provides a slotless menu for a base terminal block that only carries numbers to the client
 * through data slots. On construction it finds the TileBaseTerminal at the position and registers
 * getters reading energy, runtime, grace time, flags, energy rate, claimed chunk count and 15
 * words of claim bits; when no terminal is found, each getter returns the value the field already
 * holds. Wide values are split into two 16-bit slots and rejoined by the public getters, and the
 * claim words form a bitset over a 15x15 chunk area centred on the terminal.
 */
package talvetec.bleachreborn.screen;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import talvetec.bleachreborn.blocks.storage.TileBaseTerminal;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class BaseTerminalMenu extends AbstractContainerMenu {
   private final ContainerLevelAccess access;
   private final BlockPos terminalPos;
   private int energyLow;
   private int energyHigh;
   private int runtimeLow;
   private int runtimeHigh;
   private int graceLow;
   private int graceHigh;
   private int protectedState;
   private int publicAccess;
   private int owner;
   private int energyRateLow;
   private int energyRateHigh;
   private int claimedChunks;
   /**
    * 15 words of 16 bits give 240 bits, enough for the 225 cells of the 15x15 area.
    */
   private final int[] claimWords = new int[15];

   public BaseTerminalMenu(int id, Inventory inventory, BlockPos pos) {
      super((MenuType) ModMenuTypes.BASE_TERMINAL.get(), id);
      this.terminalPos = pos.m_7949_();
      this.access = ContainerLevelAccess.m_39289_(inventory.f_35978_.m_9236_(), pos);
      // Lookup happens once; each lambda below captures this result, and a null terminal makes
      // every getter return its own current field, e.g. getEnergy() rebuilt from the two halves.
      TileBaseTerminal terminal = inventory.f_35978_.m_9236_().m_7702_(pos) instanceof TileBaseTerminal found ? found : null;
      addSplitSynced(() -> terminal == null ? getEnergy() : terminal.getNetworkEnergy(), value -> energyLow = value, value -> energyHigh = value);
      addSplitSynced(() -> terminal == null ? getRuntimeSeconds() : terminal.getRuntimeSeconds(), value -> runtimeLow = value, value -> runtimeHigh = value);
      addSplitSynced(() -> terminal == null ? getGraceSeconds() : terminal.getGraceSeconds(), value -> graceLow = value, value -> graceHigh = value);
      addSynced(() -> terminal == null ? protectedState : terminal.isProtectionActive() ? 1 : 0, value -> protectedState = value);
      addSynced(() -> terminal == null ? publicAccess : terminal.isPublicAccess() ? 1 : 0, value -> publicAccess = value);
      addSynced(() -> terminal == null ? owner : terminal.isOwner(inventory.f_35978_) ? 1 : 0, value -> owner = value);
      addSplitSynced(() -> terminal == null ? getEnergyRate() : terminal.getEnergyRate(), value -> energyRateLow = value, value -> energyRateHigh = value);
      addSynced(() -> terminal == null ? claimedChunks : terminal.getClaimedChunkCount(), value -> claimedChunks = value);
      for(int word = 0; word < claimWords.length; word++) {
         // Copied into a final local so each lambda captures its own word index instead of the
         // changing loop variable.
         int wordIndex = word;
         addSynced(() -> terminal == null ? claimWords[wordIndex] : buildClaimWord(terminal, wordIndex),
               value -> claimWords[wordIndex] = value & 0xFFFF);
      }
   }

   private void addSynced(IntSupplier getter, IntConsumer setter) {
      this.m_38895_(new DataSlot() {
         @Override
         public int m_6501_() {
            return getter.getAsInt();
         }

         @Override
         public void m_6422_(int value) {
            setter.accept(value);
         }
      });
   }

   // Data slots carry only 16 bits, so an int is synced as a low and a high half.
   private void addSplitSynced(IntSupplier getter, IntConsumer lowSetter, IntConsumer highSetter) {
      // For 70000 the low slot sends 4464 and the high slot sends 1, since 70000 = 65536 + 4464;
      // >>> keeps the high half free of sign bits.
      addSynced(() -> getter.getAsInt() & 0xFFFF, value -> lowSetter.accept(value & 0xFFFF));
      addSynced(() -> getter.getAsInt() >>> 16, value -> highSetter.accept(value & 0xFFFF));
   }

   public BlockPos getTerminalPos() {
      return this.terminalPos;
   }

   public int getEnergy() {
      // Rejoins the halves: 4464 | 1 << 16 gives back 70000. The same scheme is used for runtime,
      // grace and energy rate.
      return this.energyLow | this.energyHigh << 16;
   }

   public int getRuntimeSeconds() {
      return this.runtimeLow | this.runtimeHigh << 16;
   }

   public int getGraceSeconds() {
      return this.graceLow | this.graceHigh << 16;
   }

   public boolean isProtected() {
      return this.protectedState != 0;
   }

   public boolean isPublicAccess() {
      return this.publicAccess != 0;
   }

   public boolean isOwner() {
      return this.owner != 0;
   }

   public int getEnergyRate() {
      return this.energyRateLow | this.energyRateHigh << 16;
   }

   public int getClaimedChunks() {
      return this.claimedChunks;
   }

   // Claims of the 15x15 chunk area are packed as a bitset into 16-bit words.
   public boolean isChunkClaimed(int relativeX, int relativeZ) {
      int radius = 7;
      if (Math.abs(relativeX) > radius || Math.abs(relativeZ) > radius) return false;
      // Row-major index from the centre: relativeX 2, relativeZ -3 gives (4 * 15) + 9 = 69, which
      // is bit 5 of word 4; offsets beyond 7 in either direction count as unclaimed.
      int index = (relativeZ + radius) * 15 + relativeX + radius;
      return (claimWords[index / 16] & 1 << index % 16) != 0;
   }

   private static int buildClaimWord(TileBaseTerminal terminal, int wordIndex) {
      int word = 0;
      int first = wordIndex * 16;
      int cells = 15 * 15;
      // Reverses the index used by isChunkClaimed, e.g. index 69 maps to relativeX 2 and relativeZ
      // -3; the bound at 225 leaves word 14 with only bit 0, for cell 224.
      for (int bit = 0; bit < 16 && first + bit < cells; bit++) {
         int index = first + bit;
         int relativeX = index % 15 - 7;
         int relativeZ = index / 15 - 7;
         if (terminal.isRelativeChunkClaimed(relativeX, relativeZ)) word |= 1 << bit;
      }
      return word;
   }

   @Override
   public boolean m_6875_(Player player) {
      return m_38889_(this.access, player, ModBlocks.BASE_TERMINAL.get());
   }

   @Override
   public ItemStack m_7648_(Player player, int slot) {
      // Returns the same ItemStack.f_41583_ constant for every slot index, so no stack is ever
      // moved.
      return ItemStack.f_41583_;
   }
}
