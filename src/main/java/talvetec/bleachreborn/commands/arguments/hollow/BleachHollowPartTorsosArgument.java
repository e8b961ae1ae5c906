/*
 * Parses one unquoted word from command input into a HollowPart.Torsos constant, found by name,
 * and raises a translated syntax error naming the word when no constant matches. Suggestions list
 * the name of every constant, and the static getType reads the parsed value back out of a command
 * context after Brigadier has run parse.
 */
package talvetec.bleachreborn.commands.arguments.hollow;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import talvetec.bleachreborn.bleach.types.HollowPart;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachHollowPartTorsosArgument implements ArgumentType<HollowPart.Torsos>
{
	 /**
	  * Sample inputs returned by getExamples, built once from the DEFAULT and INSECT names.
	  */
	 private static final Collection<String> EXAMPLES = Stream.of(HollowPart.Torsos.DEFAULT, HollowPart.Torsos.INSECT)
             .map(HollowPart.Torsos::getName)
             .collect(Collectors.toList());

	
   /**
    * Cached because values() returns a fresh array on every call.
    */
   private static final HollowPart.Torsos[] VALUES = HollowPart.Torsos.values();
   /**
    * The message key receives the rejected word as its only argument.
    */
   private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((name) ->
   {
      return Component.m_237110_("argument.bleachreborn.hollow_part_torsos.invalid", new Object[]{name});
   });


   public HollowPart.Torsos parse(StringReader reader) throws CommandSyntaxException
   {
      String name = reader.readUnquotedString();
      // Passing null as the fallback lets the check below detect a word that matches no constant.
      HollowPart.Torsos Torsos = HollowPart.Torsos.byName(name, (HollowPart.Torsos)null);
      if (Torsos == null)
      {
         // Created with the reader so the error carries the input position.
         throw ERROR_INVALID.createWithContext(reader, name);
      }
      else
      {
         return Torsos;
      }
   }

   public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> pContext, SuggestionsBuilder pBuilder)
   {
      // Sources that are not a SharedSuggestionProvider get no suggestions.
      return pContext.getSource() instanceof SharedSuggestionProvider ? SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map(HollowPart.Torsos::getName), pBuilder) : Suggestions.empty();
   }
   
   public Collection<String> getExamples()
   {
      return EXAMPLES;
   }

   public static BleachHollowPartTorsosArgument partType()
   {
      return new BleachHollowPartTorsosArgument();
   }

   /**
    * Returns the value that parse produced for the argument registered as pName.
    */
   public static HollowPart.Torsos getType(CommandContext<CommandSourceStack> pContext, String pName) throws CommandSyntaxException
   {
      return pContext.getArgument(pName, HollowPart.Torsos.class);
   }
}
