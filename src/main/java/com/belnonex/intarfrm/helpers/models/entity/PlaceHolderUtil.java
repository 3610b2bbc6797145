/*
 * Generates random names made only of letters and digits for placeholders, using one shared Random
 * seeded from the clock.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import java.util.Random;

public class PlaceHolderUtil
{
	private static final Random RANDOM = new Random(System.currentTimeMillis());
	static String generateRandom( final int count )
	{
		int tempCounter = count;
		int end = 123;
		int start = 48;

		StringBuffer buffer = new StringBuffer( );

		int gap = end - start;
		while ((tempCounter--) != 0)
		{
			// Draws character codes 48 to 122. The punctuation that lies between digits and
			// letters is rejected and the counter is given back, so a positive count yields
			// exactly that many characters.
			char ch = (char) (start + PlaceHolderUtil.RANDOM.nextInt( gap ));
			if ( Character.isLetterOrDigit( ch ) )
			{
				buffer.append( ch );
			}
			else
			{
				tempCounter++;
			}
		}
		return buffer.toString( );
	}
}
