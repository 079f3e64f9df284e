/*
 * Draws strings as stroked vector glyphs on a java.awt.Graphics, building each character from open
 * polylines whose coordinates are stored as bytes in two parallel per-character tables. draw walks
 * the string and turns codes above 255 into '?'. The first time draw meets a code, it asks
 * initializeChar to fill that code's table entries. It then scales every stored point into a cell
 * dx wide and dy high at the current pen position, strokes it with drawPolyline, and moves the pen
 * right by dx or down by dy. initializeChar writes the tables and draw reads them while holding
 * the instance lock. A code with no case keeps null entries, so draw skips its glyph but still
 * advances the pen.
 */
package awt;

import java.awt.Graphics;

/**
 * Holds no state other than the two coordinate tables. Glyphs are built on demand rather than in a
 * constructor, so a new instance starts with every entry null, and each instance fills its own
 * copy as codes are drawn.
 */
public class VectText
{
/**
 * Parallel tables indexed by character code. xCoords[c][s] and yCoords[c][s] hold stroke s of
 * character c, and point p of that stroke is index p of both arrays. An entry stays null until
 * initializeChar fills it. Because draw turns codes above 255 into '?', it never touches entries
 * 256 to 511. The element type is byte, so any coordinate written into a case must lie between
 * -128 and 127; the values written run from 0 to 118.
 */
byte xCoords[][][]=new byte[512][][], yCoords[][][]=new byte[512][][];
/**
 * Draws s with the pen starting at (x, y). Each character gets a cell dx wide and dy high, and the
 * pen's y is the cell's top edge: a glyph y of 120 maps to y and a glyph y of 0 maps to y plus dy.
 * Since the cell width equals the pen step, characters sit edge to edge at a pitch of dx (or dy in
 * vertical mode). The method is synchronized, so the lazy fill through initializeChar and the
 * reads that follow happen under one lock per instance. An empty string draws nothing, and a null
 * s throws on length().
 */
public synchronized void draw(Graphics g, String s, int x, int y, int dx, int dy, int d)
{
int len=s.length();
// These constants set the design grid. x values are divided by xres*2/3, which int arithmetic
// makes 240/3 = 80. y values are divided by yres, which is 120.
final int xres=120, yres=120;
// xp and yp are the pen position. Both start at the caller's x and y, and only the advance step
// after each character changes them.
int xp=x, yp=y, i, j;
for (i=0;i<len;i++)
   {
   char ch=s.charAt(i);
   // A Java char is 16 bits, so without this clamp any code from 256 up would reach entries that
   // initializeChar never fills. Such codes are drawn as '?' (code 63, which has a case). Codes 0
   // to 255 pass through unchanged.
   if (ch>255) ch='?';
   // Lazy fill: initializeChar runs the first time a code is met. Codes with no case (0 to 32 and
   // 127 to 160) leave the entry null, so initializeChar runs again every time such a code
   // appears, finds no case and returns without writing.
   if (xCoords[ch]==null) initializeChar(ch);
   // Only the x table is tested, so each case must set yCoords[ch] as well as xCoords[ch], with a
   // y stroke for every x stroke. A code that is still null falls through to the pen advance,
   // leaving a blank cell.
   if (xCoords[ch]!=null)
      {
      byte xcs[][]=xCoords[ch];
      byte ycs[][]=yCoords[ch];
      // n is the stroke count for this glyph; the cases below use between 1 and 5 strokes.
      int n=xcs.length;
      for (j=0;j<n;j++)
         {
         byte xc1[]=xcs[j];
         byte yc1[]=ycs[j];
         // k comes from the x array alone. The matching y array must therefore have at least k
         // entries, or yc1[l] throws ArrayIndexOutOfBoundsException; any extra y entries are never
         // read.
         int k=xc1.length;
         // drawPolyline takes int pixel coordinates while the table stores design-grid bytes, so
         // two new int arrays are built for every stroke on every call. Nothing computed here is
         // kept between calls.
         int xp1[]=new int[k];
         int yp1[]=new int[k];
         // glyph cell is 80 wide and 120 high, with y pointing up
         for (int l=0;l<k;l++)
            {
            // x maps as xp + xc*dx/80. The multiplication happens first and the int division
            // truncates toward zero. Example with xp 100 and dx 16: xc 50 gives 100 + 800/80 =
            // 110, xc 25 gives 100 + 400/80 = 105, and xc 1 gives 100 + 16/80 = 100. Detail finer
            // than 80/dx design units therefore collapses onto a single pixel column.
            xp1[l]=xp+xc1[l]*dx/(xres*2/3);
            // y is flipped: yp + (120 - yc)*dy/120. Example with yp 50 and dy 24: yc 110 gives 50
            // + 240/120 = 52, yc 30 gives 50 + 2160/120 = 68, and yc 10 gives 50 + 2640/120 = 72.
            // All three stay inside the cell, which ends at 74.
            yp1[l]=yp+(yres-yc1[l])*dy/yres;
            }
         // drawPolyline joins the k points in order and does not close the figure, so each stroke
         // is one open path. A stroke that ends by repeating an earlier point draws its last
         // segment twice.
         g.drawPolyline(xp1,yp1,k);
         }
      }
   // The pen moves after every character, drawn or not. Example with d 0, x 100 and dx 16: the
   // first three cells start at 100, 116 and 132. With any nonzero d, yp steps by dy while xp
   // stays fixed, which stacks the characters in a column.
   if (d==0) xp+=dx; else yp+=dy;
   }
}
/**
 * Fills xCoords[ch] and yCoords[ch] for one code by choosing the switch for its range and then the
 * case for the code. Each case allocates an outer array per table, sized to its stroke count, and
 * then one inner array per stroke; the x and y arrays of a stroke need equal lengths for draw.
 * Codes with no case (0 to 32, 127 to 160, negatives, and anything above 255) leave both entries
 * as they were. Calling it again for a filled code replaces the arrays with new ones holding the
 * same values.
 */
public void initializeChar(int ch)
{
// The code range is split over four switches: below 64, 64 to 127, 128 to 191, and 192 and up.
// Every int reaches exactly one of them, and a code inside a range that has no matching case falls
// out of its switch without writing anything.
if (ch<64)
   switch (ch)
      {
      // Two strokes, and the second stores a reference to the first stroke's x array instead of a
      // copy, so both strokes share one byte[] object and a change to either changes both. Each
      // stroke runs out and back along x 25: the first from y 110 to 50, the second from 40 to 30.
      // drawPolyline therefore traces each segment twice.
      case 33: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 25, 25, 25 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 110, 50, 110 };
               xCoords[ch][1]=xCoords[ch][0];
               yCoords[ch][1]=new byte[] { 40, 30, 40 }; break;
      // Two three-point strokes at x 14 and x 34, each going from y 110 down to 90 and back. With
      // dx 16 they land 224/80 = 2 and 544/80 = 6 pixels right of the pen.
      case 34: xCoords[ch]=new byte[2][]; 
               xCoords[ch][0]=new byte[] { 14, 14, 14 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 110, 90, 110 };
               xCoords[ch][1]=new byte[] { 34, 34, 34 };
               yCoords[ch][1]=new byte[] { 110, 90, 110 }; break;
      // Four strokes. The second stroke's y array is the first stroke's array object, shared
      // rather than copied; this works because both strokes have three points. The first two
      // strokes slant, moving 10 units in x while y moves 60, and each is drawn out and back.
      case 35: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] {20, 10, 20};
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] {100, 40, 100};
               xCoords[ch][1]=new byte[] {40, 30, 40};
               yCoords[ch][1]=yCoords[ch][0];
               xCoords[ch][2]=new byte[] {50, 10, 50};
               yCoords[ch][2]=new byte[] {80, 80, 80};
               xCoords[ch][3]=new byte[] {40, 1, 40};
               yCoords[ch][3]=new byte[] {60, 60, 60}; break;
      // The second stroke runs from y 116 to 24, beyond the 110 and 30 extents that many glyphs
      // here keep to. With yp 0 and dy 24, y 24 maps to 96*24/120 = 19 and y 116 maps to 4*24/120
      // = 0.
      case 36: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {50, 40, 10, 1, 1, 10, 40, 50, 50, 40, 10, 1, 10};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 110, 110, 100, 80, 70, 70, 60, 40, 30, 30, 40, 30};
               xCoords[ch][1]=new byte[] {25, 25, 25};
               yCoords[ch][1]=new byte[] {116, 24, 116}; break;
      // Three strokes. The first two are 10-point loops that close at index 8 by returning to the
      // start point, then step back to the index 7 point. The second loop is the first shifted 20
      // units right and 50 units down, point for point.
      case 37: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {1, 1, 10, 20, 30, 30, 20, 10, 1, 10};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {100, 90, 80, 80, 90, 100, 110, 110, 100, 110};
               xCoords[ch][1]=new byte[] {21, 21, 30, 40, 50, 50, 40, 30, 21, 30};
               yCoords[ch][1]=new byte[] {50, 40, 30, 30, 40, 50, 60, 60, 50, 60};
               xCoords[ch][2]=new byte[] {50, 1, 50};
               yCoords[ch][2]=new byte[] {110, 30, 110}; break;
      // A single 15-point stroke holds the whole glyph. Its last point, (35, 30), repeats index
      // 12, so the path doubles back over its final segment.
      case 38: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {50, 41, 10, 10, 15, 25, 30, 30, 25, 1, 1, 10, 35, 50, 35};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 40, 90, 100, 110, 110, 100, 90, 80, 60, 40, 30, 30, 50, 30}; break;
      // Four points, and the fourth repeats the second, (25, 95), so the polyline ends by
      // retracing the segment it has just drawn.
      case 39: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {25, 25, 15, 25};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 95, 80, 95}; break;
      // Mirrors case 41 across x 11: each x value a here is 22 - a there, and the y values are
      // identical.
      case 40: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {21, 1, 1, 21, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 90, 50, 30, 50}; break;
      case 41: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 21, 21, 1, 21};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 90, 50, 30, 50}; break;
      // Three strokes meeting at (21, 70). The third stroke shares the second stroke's y array
      // object. The second and third strokes have their x end points swapped, so the two diagonals
      // run (1, 90) to (41, 50) and (41, 90) to (1, 50), each out and back.
      case 42: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {21, 21, 21};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {100, 40, 100};
               xCoords[ch][1]=new byte[] {1, 41, 1};
               yCoords[ch][1]=new byte[] {90, 50, 90};
               xCoords[ch][2]=new byte[] {41, 1, 41};
               yCoords[ch][2]=yCoords[ch][1]; break;
      // Two out-and-back strokes crossing at (25, 65): a vertical from y 90 to 40 and a horizontal
      // from x 49 to 1.
      case 43: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {25, 25, 25};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {90, 40, 90};
               xCoords[ch][1]=new byte[] {49, 1, 49};
               yCoords[ch][1]=new byte[] {65, 65, 65}; break;
      // The stroke dips to y 10, below the y 30 level that many strokes here stop at. With yp 0
      // and dy 60 that point lands at 110*60/120 = 55 pixels down.
      case 44: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {26, 26, 23, 23, 23, 26, 16, 26};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 35, 35, 30, 20, 30, 10, 30}; break;
      // One horizontal segment at y 60, from x 1 to 41 and back. At dx 16 its ends fall 16/80 = 0
      // and 656/80 = 8 pixels right of the pen.
      case 45: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 41, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {60, 60, 60}; break;
      // A 4 by 5 unit box that closes at index 4 and then steps back to the corner at index 3. At
      // dx 16 its x values 23 and 27 map to offsets 368/80 = 4 and 432/80 = 5, so the box is one
      // pixel wide.
      case 46: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {23, 23, 27, 27, 23, 27};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 35, 35, 30, 30, 30}; break;
      // One diagonal from (42, 110) to (2, 30) and back.
      case 47: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {42, 2, 42};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 30, 110}; break;
      // A 10-point loop that returns to its start (11, 30) at index 8, then moves on to (31, 30),
      // repeating index 7.
      case 48: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {11, 1, 1, 11, 31, 41, 41, 31, 11, 31};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 40, 100, 110, 110, 100, 40, 30, 30, 30}; break;
      // The first stroke rises from (2, 100) to (17, 110), falls to (17, 30) and climbs back to
      // (17, 110). The second stroke is a horizontal at y 30 from x 32 to 2.
      case 49: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {2, 17, 17, 17};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 110, 30, 110};
               xCoords[ch][1]=new byte[] {32, 2, 32};
               yCoords[ch][1]=new byte[] {30, 30, 30}; break;
      // One 10-point stroke whose last three points all sit on y 30, so it ends with a horizontal
      // run from x 1 to 46 and back to 1.
      case 50: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {6, 16, 36, 46, 46, 36, 1, 1, 46, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {100, 110, 110, 100, 86, 75, 40, 30, 30, 30}; break;
      // Two strokes. The second is a short horizontal at y 70, from x 31 to 11 and back, and it
      // starts at (31, 70), which is index 5 of the first stroke.
      case 51: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 11, 31, 41, 41, 31, 41, 41, 31, 11, 1, 11};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 110, 110, 100, 80, 70, 60, 40, 30, 30, 40, 30};
               xCoords[ch][1]=new byte[] {31, 11, 31};
               yCoords[ch][1]=new byte[] {70, 70, 70}; break;
      // Five points: up from (40, 30) to (40, 110), diagonally down to (4, 60), across to (50,
      // 60), then back to (4, 60).
      case 52: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {40, 40, 4, 50, 4};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 110, 60, 60, 60}; break;
      // The top edge sits at y 109 rather than 110. At dy 120 and yp 0 that is pixel 11 against
      // pixel 10, and at dy 24 both truncate to pixel 2.
      case 53: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {42, 2, 2, 32, 42, 42, 32, 12, 2, 12};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {109, 109, 75, 75, 65, 40, 30, 30, 40, 30}; break;
      // Index 4, (1, 80), lies on the straight run from (1, 100) to (1, 40). It adds a vertex
      // without changing the line that is drawn.
      case 54: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {50, 40, 10, 1, 1, 1, 10, 40, 50, 50, 40, 10, 1, 10};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {100, 110, 110, 100, 80, 40, 30, 30, 40, 60, 70, 70, 60, 70}; break;
      // Four points, and the last repeats index 1, (50, 110).
      case 55: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 50, 20, 50};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 110, 30, 110}; break;
      // The first stroke has 16 points and ends with (1, 80), (1, 100), (1, 80), retracing a short
      // vertical at x 1. The second stroke is a horizontal at y 70 between x 10 and 40, touching
      // the first stroke's index 5 at (40, 70).
      case 56: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 10, 40, 50, 50, 40, 50, 50, 40, 10, 1, 1, 10, 1, 1, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 110, 110, 100, 80, 70, 60, 40, 30, 30, 40, 60, 70, 80, 100, 80};
               xCoords[ch][1]=new byte[] {10, 40, 10};
               yCoords[ch][1]=new byte[] {70, 70, 70}; break;
      // Index 5, (50, 100), follows (50, 60) on the same vertical, carrying the right-hand run up
      // to y 100 before the stroke turns left.
      case 57: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 11, 41, 50, 50, 50, 41, 11, 1, 1, 11, 41, 50, 41};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {40, 30, 30, 40, 60, 100, 110, 110, 100, 80, 70, 70, 80, 70}; break;
      // Two copies of case 46's 4 by 5 box, one at y 70 to 75 and one at y 40 to 45. Each stroke
      // gets its own new x array even though the two arrays hold the same values.
      case 58: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {23, 23, 27, 27, 23, 27};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {70, 75, 75, 70, 70, 70};
               xCoords[ch][1]=new byte[] {23, 23, 27, 27, 23, 27};
               yCoords[ch][1]=new byte[] {40, 45, 45, 40, 40, 40}; break;
      // The first stroke is case 46's box traced starting from the other side. The second stroke
      // runs from (26, 30) through (23, 20) down to (16, 10), then back to (23, 20).
      case 59: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {27, 27, 23, 23, 27, 23};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 35, 35, 30, 30, 30};
               xCoords[ch][1]=new byte[] {26, 23, 16, 23};
               yCoords[ch][1]=new byte[] {30, 20, 10, 20}; break;
      // Case 62 swaps the x values 50 and 1 and keeps the same y values, which mirrors this stroke
      // across x 25.5. Both strokes end by revisiting the point at y 65.
      case 60: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {50, 1, 50, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {100, 65, 30, 65}; break;
      // Two horizontals from x 1 to 41, at y 50 and y 80. With dy 24 and yp 0 they land at
      // 70*24/120 = 14 and 40*24/120 = 8.
      case 61: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 41, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {50, 50, 50};
               xCoords[ch][1]=new byte[] {1, 41, 1};
               yCoords[ch][1]=new byte[] {80, 80, 80}; break;
      case 62: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 50, 1, 50};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {100, 65, 30, 65}; break;
      // The first stroke ends (21, 70), (21, 48), (21, 70). The second stroke runs from y 39 to 30
      // and back at the same x, leaving a gap between y 48 and 39.
      case 63: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 11, 31, 41, 41, 21, 21, 21};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 110, 110, 100, 80, 70, 48, 70};
               xCoords[ch][1]=new byte[] {21, 21, 21};
               yCoords[ch][1]=new byte[] {39, 30, 39}; break;
      }
else if (ch<128)
   switch (ch)
      {
      // Two strokes of 9 and 10 points. The first stays within x 20 to 50 and y 50 to 90, while
      // the second spans x 1 to 50.
      case 64: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {50, 50, 40, 30, 20, 20, 30, 40, 30};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {60, 80, 90, 90, 80, 60, 50, 50, 50};
               xCoords[ch][1]=new byte[] {50, 50, 40, 10, 1, 1, 10, 40, 50, 40};
               yCoords[ch][1]=new byte[] {80, 90, 100, 100, 90, 40, 30, 30, 40, 30}; break;
      // The first stroke peaks at y 109 and ends by repeating (25, 109). The bar at y 64 spans x
      // 11 to 39, inside the first stroke's 1 to 50 width.
      case 65: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 25, 50, 25};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 109, 30, 109};
               xCoords[ch][1]=new byte[] {11, 39, 11};
               yCoords[ch][1]=new byte[] {64, 64, 64}; break;
      // The second stroke's ends touch the first stroke: (41, 70) is its index 5, and (1, 70) lies
      // on its vertical run at x 1.
      case 66: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 1, 40, 50, 50, 41, 50, 50, 40, 1, 40};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 110, 110, 100, 80, 70, 60, 40, 30, 30, 30};
               xCoords[ch][1]=new byte[] {41, 1, 41};
               yCoords[ch][1]=new byte[] {70, 70, 70}; break;
      // Nine points, ending with (40, 110), which repeats index 6.
      case 67: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {50, 40, 10, 1, 1, 10, 40, 50, 40};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {40, 30, 30, 40, 100, 110, 110, 100, 110}; break;
      // Indices 4 and 5 are the same point, (50, 80), so the right-hand edge still runs unbroken
      // from y 100 down to 40.
      case 68: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 1, 40, 50, 50, 50, 50, 50, 40, 1, 40};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 110, 110, 100, 80, 80, 60, 40, 30, 30, 30}; break;
      // The second stroke, a bar at y 70 from x 40 to 1 and back, has the same values as case 70's
      // second stroke; each case holds its own array.
      case 69: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {50, 1, 1, 50, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 30, 110, 110, 110};
               xCoords[ch][1]=new byte[] {40, 1, 40};
               yCoords[ch][1]=new byte[] {70, 70, 70}; break;
      case 70: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {50, 1, 1, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {110, 110, 30, 110};
               xCoords[ch][1]=new byte[] {40, 1, 40};
               yCoords[ch][1]=new byte[] {70, 70, 70}; break;
      // The single stroke ends along y 60, going from (50, 60) to (30, 60) and back.
      case 71: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {50, 40, 10, 1, 1, 10, 50, 50, 30, 50};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {100, 110, 110, 100, 40, 30, 30, 60, 60, 60}; break;
      // Three out-and-back strokes: verticals at x 1 and x 50, and a bar at y 70 between them. At
      // dx 80 one design unit is one pixel, so x 50 lands exactly 50 pixels right of the pen.
      case 72: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {1, 1, 1};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {110, 30, 110};
               xCoords[ch][1]=new byte[] {50, 50, 50};
               yCoords[ch][1]=new byte[] {110, 30, 110};
               xCoords[ch][2]=new byte[] {50, 1, 50};
               yCoords[ch][2]=new byte[] {70, 70, 70}; break;
      // Three out-and-back strokes: a vertical at x 21 and two horizontals from x 1 to 41, at y 30
      // and y 110, crossing its ends.
      case 73: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {21, 21, 21};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {110, 30, 110};
               xCoords[ch][1]=new byte[] {1, 41, 1};
               yCoords[ch][1]=new byte[] {30, 30, 30};
               xCoords[ch][2]=new byte[] {1, 41, 1};
               yCoords[ch][2]=new byte[] {110, 110, 110}; break;
      // The second stroke reaches x 0, the smallest x in the table, which maps onto the pen's x
      // itself at any dx.
      case 74: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {50, 19, 50};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {110, 110, 110};
               xCoords[ch][1]=new byte[] {40, 40, 30, 10, 0, 10};
               yCoords[ch][1]=new byte[] {110, 40, 30, 30, 40, 30}; break;
      // The second stroke visits (2, 70) twice, running (40, 110), (2, 70), (40, 30), (2, 70).
      case 75: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 1, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {110, 30, 110};
               xCoords[ch][1]=new byte[] {40, 2, 40, 2};
               yCoords[ch][1]=new byte[] {110, 70, 30, 70}; break;
      // Four points, and the last repeats index 1, (1, 30).
      case 76: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 1, 50, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 30, 30, 30}; break;
      // The middle vertex sits at (25, 32), between two points at y 109. The final point revisits
      // (50, 109).
      case 77: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 1, 25, 50, 50, 50};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 109, 32, 109, 30, 109}; break;
      // The left vertical stops at y 108 while the right one reaches 110. At dy 24 both truncate
      // to a pixel offset of 2: (120 - 108)*24/120 = 2.4 and (120 - 110)*24/120 = 2.
      case 78: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 1, 50, 50, 50};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 108, 32, 110, 32}; break;
      // This 10-point loop reappears unchanged as the first stroke of case 81.
      case 79: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 1, 10, 40, 50, 50, 40, 10, 1, 10};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {40, 100, 110, 110, 100, 40, 30, 30, 40, 30}; break;
      case 80: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 1, 40, 50, 50, 40, 1, 40};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 110, 110, 100, 80, 70, 70, 70}; break;
      // The first stroke matches case 79. The second adds a short stroke from (30, 30) through
      // (35, 20) down to (50, 11), then back to (35, 20).
      case 81: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 1, 10, 40, 50, 50, 40, 10, 1, 10};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {40, 100, 110, 110, 100, 40, 30, 30, 40, 30};
               xCoords[ch][1]=new byte[] {30, 35, 50, 35};
               yCoords[ch][1]=new byte[] {30, 20, 11, 20}; break;
      // The first stroke matches case 80's only stroke. The second is a diagonal from (30, 70) to
      // (50, 30) and back.
      case 82: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 1, 40, 50, 50, 40, 1, 40};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 110, 110, 100, 80, 70, 70, 70};
               xCoords[ch][1]=new byte[] {30, 50, 30};
               yCoords[ch][1]=new byte[] {70, 30, 70}; break;
      // Thirteen points, and the last, (40, 110), repeats index 10.
      case 83: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 10, 40, 50, 50, 40, 10, 1, 1, 10, 40, 50, 40};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {40, 30, 30, 40, 60, 70, 70, 80, 100, 110, 110, 100, 110}; break;
      case 84: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 50, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {110, 110, 110};
               xCoords[ch][1]=new byte[] {25, 25, 25};
               yCoords[ch][1]=new byte[] {110, 30, 110}; break;
      // Seven points. The stroke climbs the right side to (50, 110), then steps back down to (50,
      // 40).
      case 85: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 1, 10, 40, 50, 50, 50};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 40, 30, 30, 40, 110, 40}; break;
      // This case and case 87 bottom out at y 31 rather than 30; at dy 24 and yp 0 both give
      // 89*24/120 = 17 against 18 for y 30.
      case 86: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 25, 50, 25};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 31, 110, 31}; break;
      case 87: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 15, 25, 35, 50, 35};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 31, 100, 31, 110, 31}; break;
      // Two diagonals, (1, 30) to (50, 110) and (1, 110) to (50, 30), each out and back, crossing
      // at (25.5, 70).
      case 88: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 50, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 110, 30};
               xCoords[ch][1]=new byte[] {1, 50, 1};
               yCoords[ch][1]=new byte[] {110, 30, 110}; break;
      // Both strokes reappear, with the same values, as the first two strokes of case 165.
      case 89: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 25, 49, 25};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {110, 70, 110, 70};
               xCoords[ch][1]=new byte[] {25, 25, 25};
               yCoords[ch][1]=new byte[] {70, 30, 70}; break;
      // Five points, with x reaching only 49, one unit short of the 50 used by cases 72 and 88.
      case 90: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 49, 1, 49, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 110, 30, 30, 30}; break;
      // Mirrors case 93 across x 11: each x value a here is 22 - a there, and the y values are
      // identical.
      case 91: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {21, 1, 1, 21, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 110, 30, 30, 30}; break;
      // The reverse of case 47's diagonal: x rises from 1 to 41 while y falls from 110 to 30.
      case 92: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 41, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 30, 110}; break;
      case 93: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 21, 21, 1, 21};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 110, 30, 30, 30}; break;
      // Four points rising from (1, 90) to (21, 110), falling to (41, 90), then returning to the
      // peak.
      case 94: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 21, 41, 21};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {90, 110, 90, 110}; break;
      case 95: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {3, 50, 3};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 30, 30}; break;
      // The second stroke is a 4 by 5 box like case 46's, drawn at x 9 to 13 and y 80 to 85.
      case 96: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {10, 10, 20, 10};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {80, 95, 110, 95};
               xCoords[ch][1]=new byte[] {13, 13, 9, 9, 13, 9};
               yCoords[ch][1]=new byte[] {80, 85, 85, 80, 80, 80}; break;
      // Both strokes' values recur in cases 224 to 229, each of which allocates its own copies.
      case 97: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {30, 25, 6, 1, 1, 6, 30, 6};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {35, 30, 30, 35, 49, 54, 54, 54};
               xCoords[ch][1]=new byte[] {35, 30, 30, 25, 6, 1, 6};
               yCoords[ch][1]=new byte[] {30, 35, 65, 70, 70, 65, 70}; break;
      // The first stroke is a vertical at x 2 from y 100 to 30. The second starts at (2, 65), ends
      // at (2, 35) and steps back to (10, 30), leaving the run between those points to the
      // vertical.
      case 98: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {2, 2, 2};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 30, 100};
               xCoords[ch][1]=new byte[] {2, 10, 29, 35, 35, 29, 10, 2, 10};
               yCoords[ch][1]=new byte[] {65, 70, 70, 65, 35, 30, 30, 35, 30}; break;
      // Same values as the first stroke of case 231.
      case 99: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {30, 22, 9, 1, 1, 9, 22, 30, 22};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {65, 70, 70, 60, 40, 30, 30, 35, 30}; break;
      // Same loop shape as case 98's second stroke but with the x values reflected, and with the
      // vertical at x 30 running up to y 100.
      case 100: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {30, 30, 30};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 100, 30};
               xCoords[ch][1]=new byte[] {30, 25, 6, 1, 1, 6, 25, 30, 25};
               yCoords[ch][1]=new byte[] {65, 70, 70, 65, 35, 30, 30, 35, 30}; break;
      // This 11-point stroke recurs as a stroke of cases 232 to 235.
      case 101: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 30, 30, 22, 9, 1, 1, 9, 22, 30, 22};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {52, 52, 64, 70, 70, 64, 35, 30, 30, 35, 30}; break;
      case 102: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {11, 11, 15, 31, 15};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 90, 95, 95, 95};
               xCoords[ch][1]=new byte[] {1, 26, 1};
               yCoords[ch][1]=new byte[] {70, 70, 70}; break;
      // Three strokes reaching down to y 5. With yp 0 and dy 24 that maps to 115*24/120 = 23,
      // still inside the 24-pixel cell.
      case 103: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {30, 25, 6, 1, 1, 6, 25, 30, 25};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {65, 70, 70, 65, 35, 30, 30, 35, 30};
               xCoords[ch][1]=new byte[] {30, 30, 30, 30};
               yCoords[ch][1]=new byte[] {15, 50, 65, 50};
               xCoords[ch][2]=new byte[] {1, 6, 25, 30, 25};
               yCoords[ch][2]=new byte[] {9, 5, 5, 15, 5}; break;
      case 104: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {3, 3, 3};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {110, 30, 110};
               xCoords[ch][1]=new byte[] {3, 10, 30, 35, 35, 35};
               yCoords[ch][1]=new byte[] {65, 70, 70, 65, 30, 65}; break;
      // Both strokes reappear as the first two strokes of case 106, which adds a third.
      case 105: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {23, 23, 27, 27, 27};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {80, 85, 85, 80, 85};
               xCoords[ch][1]=new byte[] {25, 25, 19, 25};
               yCoords[ch][1]=new byte[] {30, 70, 70, 70}; break;
      case 106: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {23, 23, 27, 27, 27};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {80, 85, 85, 80, 85};
               xCoords[ch][1]=new byte[] {25, 25, 19, 25};
               yCoords[ch][1]=new byte[] {30, 70, 70, 70};
               xCoords[ch][2]=new byte[] {19, 25, 25, 20, 15, 10, 15};
               yCoords[ch][2]=new byte[] {70, 70, 20, 15, 15, 20, 15}; break;
      case 107: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {2, 2, 2};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 30, 100};
               xCoords[ch][1]=new byte[] {20, 2, 20, 2};
               yCoords[ch][1]=new byte[] {67, 50, 30, 50}; break;
      // Four points: from (1, 100) across to (12, 100), down to (12, 30), and back up to (12,
      // 100).
      case 108: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 12, 12, 12};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {100, 100, 30, 100}; break;
      // Three strokes over x 1 to 33. The third stroke is the first shifted 16 units right, with
      // identical y values.
      case 109: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {1, 1, 7, 12, 17, 17, 17};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {30, 61, 70, 70, 65, 30, 65};
               xCoords[ch][1]=new byte[] {1, 1, 1};
               yCoords[ch][1]=new byte[] {47, 70, 47};
               xCoords[ch][2]=new byte[] {17, 17, 23, 28, 33, 33, 33};
               yCoords[ch][2]=new byte[] {30, 61, 70, 70, 65, 30, 65}; break;
      // Both strokes match strokes 1 and 2 of case 241.
      case 110: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 1, 7, 23, 30, 30, 30};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 60, 70, 70, 65, 30, 65};
               xCoords[ch][1]=new byte[] {1, 1, 1};
               yCoords[ch][1]=new byte[] {57, 70, 57}; break;
      // This 10-point loop recurs in cases 242 to 246 and in case 248.
      case 111: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {6, 1, 1, 6, 25, 30, 30, 25, 6, 25};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 34, 65, 70, 70, 65, 34, 30, 30, 30}; break;
      // The vertical drops to y 2. At dy 24 and yp 0 that is (120 - 2)*24/120 = 23.6, truncated to
      // 23.
      case 112: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 1, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {70, 2, 70};
               xCoords[ch][1]=new byte[] {1, 6, 25, 30, 30, 25, 6, 1, 6};
               yCoords[ch][1]=new byte[] {33, 30, 30, 34, 65, 70, 70, 65, 70}; break;
      case 113: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {30, 30, 30};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {70, 2, 70};
               xCoords[ch][1]=new byte[] {1, 6, 25, 30, 30, 25, 6, 1, 1, 1};
               yCoords[ch][1]=new byte[] {33, 30, 30, 34, 65, 70, 70, 65, 33, 65}; break;
      // The second stroke leaves the vertical at (1, 62) and runs to (30, 66), then steps back to
      // (22, 70).
      case 114: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 1, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 70, 30};
               xCoords[ch][1]=new byte[] {1, 12, 22, 30, 22};
               yCoords[ch][1]=new byte[] {62, 70, 70, 66, 70}; break;
      case 115: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 10, 20, 30, 30, 20, 10, 1, 1, 10, 20, 30, 20};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {35, 30, 30, 35, 45, 50, 50, 55, 65, 70, 70, 65, 70}; break;
      // The bar at y 70 runs from x 1 to 21 and back, crossing the first stroke's vertical at x
      // 11.
      case 116: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {11, 11, 16, 22, 26, 22};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {96, 35, 30, 30, 35, 30};
               xCoords[ch][1]=new byte[] {1, 21, 1};
               yCoords[ch][1]=new byte[] {70, 70, 70}; break;
      // Both strokes recur unchanged in cases 249 to 252, and as strokes 1 and 2 of case 181.
      case 117: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {30, 30, 30};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {39, 30, 39};
               xCoords[ch][1]=new byte[] {30, 30, 25, 6, 1, 1, 1};
               yCoords[ch][1]=new byte[] {70, 39, 30, 30, 36, 70, 36}; break;
      case 118: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 16, 30, 16};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {70, 31, 70, 31}; break;
      // The second stroke is the first mirrored across x 19, with each x a becoming 38 - a, and
      // the two strokes share the point (19, 70).
      case 119: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 10, 19, 10};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {70, 31, 70, 31};
               xCoords[ch][1]=new byte[] {37, 28, 19, 28};
               yCoords[ch][1]=new byte[] {70, 31, 70, 31}; break;
      // Same values as case 215's two strokes, each in its own arrays.
      case 120: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 35, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {70, 30, 70};
               xCoords[ch][1]=new byte[] {35, 1, 35};
               yCoords[ch][1]=new byte[] {70, 30, 70}; break;
      // Both strokes recur in case 253 in swapped order and in case 255 in this order.
      case 121: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {30, 15, 1, 15};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {70, 30, 10, 30};
               xCoords[ch][1]=new byte[] {1, 15, 1};
               yCoords[ch][1]=new byte[] {70, 30, 70}; break;
      // Five points starting at x 0 and ending on x 1, both along the top and bottom runs.
      case 122: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {0, 29, 1, 29, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {70, 70, 30, 30, 30}; break;
      // Cases 123 and 125 mirror each other across x 7.5, with x a here becoming 15 - a there, and
      // their y values are identical.
      case 123: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {14, 9, 5, 5, 1, 5, 5, 9, 14, 9};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {111, 111, 106, 74, 70, 66, 35, 29, 29, 29}; break;
      case 124: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {25, 25, 25};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 30, 110}; break;
      case 125: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 6, 10, 10, 14, 10, 10, 6, 1, 6};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {111, 111, 106, 74, 70, 66, 35, 29, 29, 29}; break;
      // Five points alternating between y 81 and 87 across x 5 to 35. The same pattern, shifted to
      // x 1 to 31, appears in cases 227, 241 and 245.
      case 126: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {5, 15, 25, 35, 25};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {81, 87, 81, 87, 81}; break;
      }
else if (ch<192)
   switch (ch)
      {
      // The second stroke shares the first stroke's x array object, as in case 33.
      case 161: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {25, 25, 25};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 90, 30};
               xCoords[ch][1]=xCoords[ch][0];
               yCoords[ch][1]=new byte[] {100, 110, 100}; break;
      case 162: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {31, 23, 10, 2, 2, 10, 23, 31, 23};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {65, 70, 70, 60, 40, 30, 30, 35, 30};
               xCoords[ch][1]=new byte[] {17, 17, 17};
               yCoords[ch][1]=new byte[] {74, 26, 74}; break;
      case 163: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {35, 30, 18, 13, 13, 9, 1, 8, 35, 8};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {105, 110, 110, 105, 40, 34, 30, 30, 30, 30};
               xCoords[ch][1]=new byte[] {22, 3, 22};
               yCoords[ch][1]=new byte[] {70, 70, 70}; break;
      // Five strokes, tying with cases 198 and 207 for the largest count in the table: a 10-point
      // loop and four three-point out-and-back ticks.
      case 164: xCoords[ch]=new byte[5][];
               xCoords[ch][0]=new byte[] {10, 5, 5, 10, 20, 25, 25, 20, 10, 20};
               yCoords[ch]=new byte[5][];
               yCoords[ch][0]=new byte[] {80, 74, 65, 60, 60, 65, 74, 80, 80, 80};
               xCoords[ch][1]=new byte[] {7, 2, 7};
               yCoords[ch][1]=new byte[] {77, 82, 77};
               xCoords[ch][2]=new byte[] {7, 2, 7};
               yCoords[ch][2]=new byte[] {63, 58, 63};
               xCoords[ch][3]=new byte[] {23, 28, 23};
               yCoords[ch][3]=new byte[] {63, 58, 63};
               xCoords[ch][4]=new byte[] {23, 28, 23};
               yCoords[ch][4]=new byte[] {77, 82, 77}; break;
      // The first two strokes match case 89. Two bars at y 70 and y 60, from x 10 to 40, complete
      // the four strokes.
      case 165: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] {1, 25, 49, 25};
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] {110, 70, 110, 70};
               xCoords[ch][1]=new byte[] {25, 25, 25};
               yCoords[ch][1]=new byte[] {70, 30, 70};
               xCoords[ch][2]=new byte[] {10, 40, 10};
               yCoords[ch][2]=new byte[] {70, 70, 70};
               xCoords[ch][3]=new byte[] {10, 40, 10};
               yCoords[ch][3]=new byte[] {60, 60, 60}; break;
      case 166: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {25, 25, 25};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {110, 80, 110};
               xCoords[ch][1]=new byte[] {25, 25, 25};
               yCoords[ch][1]=new byte[] {30, 60, 30}; break;
      case 167: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {36, 26, 11, 1, 1, 36, 36, 36};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {104, 109, 109, 104, 94, 69, 59, 69};
               xCoords[ch][1]=new byte[] {1, 11, 26, 36, 36, 1, 1, 11, 1};
               yCoords[ch][1]=new byte[] {36, 31, 31, 36, 47, 71, 81, 86, 81};
               xCoords[ch][2]=new byte[] {36, 26, 36};
               yCoords[ch][2]=new byte[] {59, 54, 59}; break;
      // Two 4 by 10 boxes at y 100 to 110. The box with the same x values sits at y 105 to 115 in
      // cases 196, 203, 207, 214 and 220.
      case 168: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {9, 9, 5, 5, 9, 5};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 110, 110, 100, 100,100};
               xCoords[ch][1]=new byte[] {34, 34, 30, 30, 34, 30};
               yCoords[ch][1]=new byte[] {100, 110, 110, 100, 100,100}; break;
      case 169: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {30, 25, 20, 15, 15, 20, 25, 30, 25};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {65, 60, 60, 65, 70, 75, 75, 70, 75};
               xCoords[ch][1]=new byte[] {35, 35, 30, 15, 10, 10, 10, 10, 15, 30, 35, 30};
               yCoords[ch][1]=new byte[] {55, 80, 86, 86, 80, 70, 60, 55, 50, 50, 55, 50}; break;
      case 170: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {2, 7, 17, 22, 22, 27, 22};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {105, 110, 110, 105, 90, 85,  90};
               xCoords[ch][1]=new byte[] {22, 7, 2, 2, 7, 17, 22, 17};
               yCoords[ch][1]=new byte[] {100, 100, 95, 90, 85, 85, 90, 85}; break;
      // Case 187 mirrors this one across x 15.5, with x a becoming 31 - a, and stores the two
      // strokes in swapped order.
      case 171: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {15, 1, 15, 1};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {85, 70, 55, 70};
               xCoords[ch][1]=new byte[] {30, 16, 30, 16};
               yCoords[ch][1]=new byte[] {85, 70, 55, 70}; break;
      case 172: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 40, 40, 40};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {70, 70, 60, 70}; break;
      // A bar at y 70 from x 10 to 40 and back, a third of the way up the cell at dy 120 and yp 0:
      // 50*120/120 = 50 pixels from the top.
      case 173: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {10, 40, 10};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {70, 70, 70}; break;
      case 174: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {36, 36, 31, 16, 11, 11, 11, 11, 16, 31, 36, 31};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {94, 104, 110, 110, 104, 98, 97, 93, 87, 87, 93, 87};
               xCoords[ch][1]=new byte[] {19, 19, 26, 28, 28, 26, 19, 26};
               yCoords[ch][1]=new byte[] {90, 107, 107, 105, 100, 98, 98, 98};
               xCoords[ch][2]=new byte[] {25, 29, 25};
               yCoords[ch][2]=new byte[] {98, 90, 98}; break;
      case 175: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {15, 35, 15};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 110, 110}; break;
      // The same 10-point ring appears as the third stroke of case 197.
      case 176: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {22, 17, 17, 22, 27, 32, 32, 27, 22, 27};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {100, 105, 111, 116, 116, 111, 105, 100, 100, 100}; break;
      case 177: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {25, 25, 25};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {80, 50, 80};
               xCoords[ch][1]=new byte[] {49, 1, 49};
               yCoords[ch][1]=new byte[] {65, 65, 65};
               xCoords[ch][2]=new byte[] {49, 1, 49};
               yCoords[ch][2]=new byte[] {40, 40, 40}; break;
      // This case and case 179 draw only within y 90 to 115, so at dy 24 and yp 0 they fill pixel
      // rows 1 to 6.
      case 178: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {1, 6, 12, 16, 16, 1, 1, 17, 1};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {110, 115, 115, 110, 105, 95, 90, 90, 90}; break;
      case 179: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {1, 6, 12, 16, 16, 12, 16, 16, 12, 6, 1, 6};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {110, 113, 113, 110, 105, 102, 99, 94, 91, 91, 94, 91};
               xCoords[ch][1]=new byte[] {12, 6, 12};
               yCoords[ch][1]=new byte[] {102, 102, 102}; break;
      case 180: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {30, 30, 36, 36, 30, 36};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {105, 110, 110, 105, 105, 105};
               xCoords[ch][1]=new byte[] {29, 29, 19, 29};
               yCoords[ch][1]=new byte[] {110, 95, 80, 95}; break;
      case 181: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {1, 1, 1};
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {36, 20, 36};
               xCoords[ch][1]=new byte[] {30, 30, 30};
               yCoords[ch][1]=new byte[] {39, 30, 39};
               xCoords[ch][2]=new byte[] {30, 30, 25, 6, 1, 1, 1};
               yCoords[ch][2]=new byte[] {70, 39, 30, 30, 36, 70, 36}; break;
      case 182: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {35, 35, 30, 30, 30};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {30, 110, 110, 30, 110};
               xCoords[ch][1]=new byte[] {30, 20, 9, 9, 20, 30, 20};
               yCoords[ch][1]=new byte[] {110, 110, 100, 85, 75, 75, 75};break;
      // Case 46's 4 by 5 box lifted to y 68 to 73.
      case 183: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {27, 27, 23, 23, 27, 23};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {68, 73, 73, 68, 68, 68}; break;
      // Same values as the second stroke of case 199; case 231's second stroke is this one shifted
      // 8 units left.
      case 184: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {18, 29, 19, 29};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {30, 20, 17, 20}; break;
      case 185: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {15, 3, 15};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {90, 90, 90};
               xCoords[ch][1]=new byte[] {4, 9, 9, 9};
               yCoords[ch][1]=new byte[] {109, 113, 90, 113}; break;
      case 186: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] {18, 13, 13, 18, 33, 38, 38, 33, 18, 33};
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] {80, 85, 111, 116, 116, 111, 85, 80, 80, 80}; break;
      case 187: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {16, 30, 16, 30};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {85, 70, 55, 70};
               xCoords[ch][1]=new byte[] {1, 15, 1, 15};
               yCoords[ch][1]=new byte[] {85, 70, 55, 70}; break;
      // Cases 188 to 190 each have four strokes and start with a diagonal from x 4 or 5 at y 50 up
      // to x 40 at y 102 to 104.
      case 188: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] {4, 40, 4};
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] {50, 104, 50};
               xCoords[ch][1]=new byte[] {16, 4, 16};
               yCoords[ch][1]=new byte[] {80, 80, 80};
               xCoords[ch][2]=new byte[] {5, 10, 10, 10};
               yCoords[ch][2]=new byte[] {99, 103, 80, 103};
               xCoords[ch][3]=new byte[] {37, 37, 27, 40, 27};
               yCoords[ch][3]=new byte[] {50, 74, 60, 60, 60};  break;
      case 189: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] {5, 40, 5};
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] {50, 104, 50};
               xCoords[ch][1]=new byte[] {17, 5, 17};
               yCoords[ch][1]=new byte[] {80, 80, 80};
               xCoords[ch][2]=new byte[] {6, 11, 11, 11};
               yCoords[ch][2]=new byte[] {99, 103, 80, 103};
               xCoords[ch][3]=new byte[] {25, 30, 36, 40, 40, 25, 25, 41, 25};
               yCoords[ch][3]=new byte[] {70, 75, 75, 70, 65, 55, 50, 50, 50};
               break;
      case 190: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] {5, 40, 5};
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] {50, 102, 50};
               xCoords[ch][1]=new byte[] {5, 10, 16, 20, 20, 16, 20, 20, 16, 10, 5, 10};
               yCoords[ch][1]=new byte[] {99, 102, 102, 99, 94, 91, 88, 83, 80, 80, 83, 80};
               xCoords[ch][2]=new byte[] {16, 10, 16};
               yCoords[ch][2]=new byte[] {91, 91, 91};
               xCoords[ch][3]=new byte[] {36, 36, 26, 39, 26};
               yCoords[ch][3]=new byte[] {50, 74, 60, 60, 60}; break;
      // Each point (a, b) of case 63 maps to (42 - a, 140 - b) here. For example, (21, 48) becomes
      // (21, 92) and (1, 100) becomes (41, 40).
      case 191: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {41, 31, 11, 1, 1, 21, 21, 21};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {40, 30, 30, 40, 60, 70, 92, 70};
               xCoords[ch][1]=new byte[] {21, 21, 21};
               yCoords[ch][1]=new byte[] {101, 110, 101}; break;
      }
else
   switch (ch)
      {
      // Cases 192 to 197 share the strokes {0, 25, 50, 25} / {30, 89, 30, 89} and {10, 40, 10} /
      // {54, 54, 54}, each case holding fresh copies. Here they are stored after the top stroke,
      // while cases 193 to 197 store them first.
      case 192: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 18, 33, 18 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 10, 40, 10 };
               yCoords[ch][1]=new byte[] { 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 0, 25, 50, 25 };
               yCoords[ch][2]=new byte[] { 30, 89, 30, 89 }; break;
      // The top stroke is case 192's with its x end points swapped, running from (33, 118) to (18,
      // 105) instead.
      case 193: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 0, 25, 50, 25 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 30, 89, 30, 89 };
               xCoords[ch][1]=new byte[] { 10, 40, 10 };
               yCoords[ch][1]=new byte[] { 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 33, 18, 33 };
               yCoords[ch][2]=new byte[] { 118, 105, 118 }; break;
      case 194: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 0, 25, 50, 25 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 30, 89, 30, 89 };
               xCoords[ch][1]=new byte[] { 10, 40, 10 };
               yCoords[ch][1]=new byte[] { 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 16, 25, 34, 25 };
               yCoords[ch][2]=new byte[] { 105, 118, 105, 118 }; break;
      case 195: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 0, 25, 50, 25 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 30, 89, 30, 89 };
               xCoords[ch][1]=new byte[] { 10, 40, 10 };
               yCoords[ch][1]=new byte[] { 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 10, 20, 30, 40, 30 };
               yCoords[ch][2]=new byte[] { 110, 116, 110, 116, 110 }; break;
      // Four strokes. The two boxes at x 11 to 15 and 36 to 40, with y 105 to 115, recur in cases
      // 203, 207, 214 and 220.
      case 196: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] { 0, 25, 50, 25 };
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] { 30, 89, 30, 89 };
               xCoords[ch][1]=new byte[] { 10, 40, 10 };
               yCoords[ch][1]=new byte[] { 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 11, 11, 15, 15, 11, 15 };
               yCoords[ch][2]=new byte[] { 105, 115, 115, 105, 105, 105 };
               xCoords[ch][3]=new byte[] { 36, 36, 40, 40, 36, 40 };
               yCoords[ch][3]=new byte[] { 105, 115, 115, 105, 105, 105 }; break;
      case 197: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 0, 25, 50, 25 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 30, 89, 30, 89 };
               xCoords[ch][1]=new byte[] { 10, 40, 10 };
               yCoords[ch][1]=new byte[] { 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 22, 17, 17, 22, 27, 32, 32, 27, 22, 27};
               yCoords[ch][2]=new byte[] { 100, 105, 111, 116, 116, 111, 105, 100, 100, 100 }; break;
      // Five strokes built around a vertical at x 30 that the first stroke reaches from (1, 30)
      // and retraces.
      case 198: xCoords[ch]=new byte[5][];
               xCoords[ch][0]=new byte[] { 1, 30, 30, 30 };
               yCoords[ch]=new byte[5][];
               yCoords[ch][0]=new byte[] { 30, 100, 30, 100 };
               xCoords[ch][1]=new byte[] { 13, 30, 13 };
               yCoords[ch][1]=new byte[] { 60, 60, 60 };
               xCoords[ch][2]=new byte[] { 30, 50, 30 };
               yCoords[ch][2]=new byte[] { 100, 100, 100 };
               xCoords[ch][3]=new byte[] { 30, 50, 30 };
               yCoords[ch][3]=new byte[] { 30, 30, 30 };
               xCoords[ch][4]=new byte[] { 30, 40, 30 };
               yCoords[ch][4]=new byte[] { 64, 64, 64 }; break;
      // The second stroke is case 184's stroke, with identical values, added below the loop.
      case 199: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] {41, 31, 11, 1, 1, 11, 31, 41, 31};
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {90, 100, 100, 90, 40, 30, 30, 40, 30};
               xCoords[ch][1]=new byte[] {18, 29, 19, 29};
               yCoords[ch][1]=new byte[] {30, 20, 17, 20};  break;
      case 200: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 1, 41, 1 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 60, 60, 60 };
               xCoords[ch][1]=new byte[] { 19, 34, 19 };
               yCoords[ch][1]=new byte[] { 118, 105, 118 };
               xCoords[ch][2]=new byte[] { 50, 1, 1, 50, 1 };
               yCoords[ch][2]=new byte[] { 30, 30, 90, 90, 90 }; break;
      case 201: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 1, 40, 1 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 60, 60, 60 };
               xCoords[ch][1]=new byte[] { 33, 18, 33 };
               yCoords[ch][1]=new byte[] { 118, 105, 118 };
               xCoords[ch][2]=new byte[] { 50, 1, 1, 50, 1 };
               yCoords[ch][2]=new byte[] { 30, 30, 90, 90, 90 }; break;
      case 202: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 1, 40, 1 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 60, 60, 60 };
               xCoords[ch][1]=new byte[] { 17, 26, 35, 26 };
               yCoords[ch][1]=new byte[] { 105, 118, 105, 118 };
               xCoords[ch][2]=new byte[] { 50, 1, 1, 50, 1 };
               yCoords[ch][2]=new byte[] { 30, 30, 90, 90, 90 }; break;
      // Four strokes: the bar at y 60 and the five-point outline of cases 200 to 202, plus the two
      // 4 by 10 boxes of case 196.
      case 203: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] { 1, 40, 1 };
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] { 60, 60, 60 };
               xCoords[ch][1]=new byte[] { 50, 1, 1, 50, 1 };
               yCoords[ch][1]=new byte[] { 30, 30, 90, 90, 90 };
               xCoords[ch][2]=new byte[] { 11, 11, 15, 15, 11, 15 };
               yCoords[ch][2]=new byte[] { 105, 115, 115, 105, 105, 105 };
               xCoords[ch][3]=new byte[] { 36, 36, 40, 40, 36, 40 };
               yCoords[ch][3]=new byte[] { 105, 115, 115, 105, 105, 105 }; break;
      case 204: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] { 19, 34, 19 };
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] { 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 27, 27, 27 };
               yCoords[ch][1]=new byte[] { 90, 30, 90 };
               xCoords[ch][2]=new byte[] { 10, 44, 10 };
               yCoords[ch][2]=new byte[] { 30, 30, 30 };
               xCoords[ch][3]=new byte[] { 10, 44, 10 };
               yCoords[ch][3]=new byte[] { 90, 90, 90 }; break;
      case 205: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] { 33, 18, 33 };
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] { 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 26, 26, 26 };
               yCoords[ch][1]=new byte[] { 90, 30, 90 };
               xCoords[ch][2]=new byte[] { 42, 10, 42 };
               yCoords[ch][2]=new byte[] { 90, 90, 90 };
               xCoords[ch][3]=new byte[] { 42, 10, 42 };
               yCoords[ch][3]=new byte[] { 30, 30, 30 }; break;
      case 206: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] { 17, 26, 35, 26 };
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] { 105, 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 26, 26, 26 };
               yCoords[ch][1]=new byte[] { 90, 30, 90 };
               xCoords[ch][2]=new byte[] { 42, 10, 42 };
               yCoords[ch][2]=new byte[] { 90, 90, 90 };
               xCoords[ch][3]=new byte[] { 42, 10, 42 };
               yCoords[ch][3]=new byte[] { 30, 30, 30 }; break;
      // Five strokes: the vertical and two bars of cases 205 and 206, plus the two boxes of case
      // 196 in place of a top stroke.
      case 207: xCoords[ch]=new byte[5][];
               xCoords[ch][0]=new byte[] { 26, 26, 26 };
               yCoords[ch]=new byte[5][];
               yCoords[ch][0]=new byte[] { 90, 30, 90 };
               xCoords[ch][1]=new byte[] { 42, 10, 42 };
               yCoords[ch][1]=new byte[] { 90, 90, 90 };
               xCoords[ch][2]=new byte[] { 42, 10, 42 };
               yCoords[ch][2]=new byte[] { 30, 30, 30 };
               xCoords[ch][3]=new byte[] { 11, 11, 15, 15, 11, 15 };
               yCoords[ch][3]=new byte[] { 105, 115, 115, 105, 105, 105 };
               xCoords[ch][4]=new byte[] { 36, 36, 40, 40, 36, 40 };
               yCoords[ch][4]=new byte[] { 105, 115, 115, 105, 105, 105 }; break;
      // Case 68's outline with the left edge moved to x 10, plus a bar at y 70 from x 20 to 1 that
      // crosses it.
      case 208: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 10, 10, 40, 50, 50, 50, 50, 50, 40, 10, 40 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 30, 110, 110, 100, 80, 80, 60, 40, 30, 30, 30 };
               xCoords[ch][1]=new byte[] { 20, 1, 20 };
               yCoords[ch][1]=new byte[] { 70, 70, 70 }; break;
      // The second stroke zig-zags across x 1 to 40 between y 30 and 90. The first is a five-point
      // wave at y 110 to 116, the same values as case 213's with x shifted 1 unit left.
      case 209: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 5, 15, 25, 35, 25 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 110, 116, 110, 116, 110 };
               xCoords[ch][1]=new byte[] { 1, 1, 40, 40, 40 };
               yCoords[ch][1]=new byte[] { 30, 90, 30, 90, 30 }; break;
      case 210: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 14, 29, 14 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 11, 1, 1, 11, 31, 41, 41, 31, 11, 31 };
               yCoords[ch][1]=new byte[] { 91, 81, 41, 31, 31, 41, 81, 91, 91, 91 }; break;
      case 211: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 28, 13, 28 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 11, 1, 1, 11, 31, 41, 41, 31, 11, 31 };
               yCoords[ch][1]=new byte[] { 91, 81, 41, 31, 31, 41, 81, 91, 91, 91 }; break;
      case 212: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 12, 21, 30, 21 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {  105, 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 11, 1, 1, 11, 31, 41, 41, 31, 11, 31 };
               yCoords[ch][1]=new byte[] { 91, 81, 41, 31, 31, 41, 81, 91, 91, 91 }; break;
      case 213: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 6, 16, 26, 36, 26 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 110, 116, 110, 116, 110 };
               xCoords[ch][1]=new byte[] { 11, 1, 1, 11, 31, 41, 41, 31, 11, 31 };
               yCoords[ch][1]=new byte[] { 91, 81, 41, 31, 31, 41, 81, 91, 91, 91 }; break;
      // Cases 210 to 214 and 216 share this 10-point ring between y 31 and 91, each holding its
      // own copy.
      case 214: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 11, 1, 1, 11, 31, 41, 41, 31, 11, 31 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 91, 81, 41, 31, 31, 41, 81, 91, 91, 91};
               xCoords[ch][1]=new byte[] {11, 11, 15, 15, 11, 15};
               yCoords[ch][1]=new byte[] {105, 115, 115, 105, 105, 105};
               xCoords[ch][2]=new byte[] {36, 36, 40, 40, 36, 40};
               yCoords[ch][2]=new byte[] {105, 115, 115, 105, 105, 105}; break;
      // Same values as case 120's two strokes.
      case 215: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 1, 35, 1 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 70, 30, 70 };
               xCoords[ch][1]=new byte[] { 35, 1, 35 };
               yCoords[ch][1]=new byte[] { 70, 30, 70 }; break;
      // The ring of case 214 crossed by a diagonal from (42, 92) to (0, 30) and back.
      case 216: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 11, 1, 1, 11, 31, 41, 41, 31, 11, 31 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 91, 81, 41, 31, 31, 41, 81, 91, 91, 91 };
               xCoords[ch][1]=new byte[] { 42, 0, 42 };
               yCoords[ch][1]=new byte[] { 92, 30, 92 }; break;
      // Cases 217 to 220 share the seven-point stroke {1, 1, 11, 31, 41, 41, 41} / {90, 40, 30,
      // 30, 40, 90, 40}.
      case 217: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 13, 28, 13 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 1, 1, 11, 31, 41, 41, 41 };
               yCoords[ch][1]=new byte[] { 90, 40, 30, 30, 40, 90, 40 }; break;
      case 218: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 27, 12, 27 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 1, 1, 11, 31, 41, 41, 41 };
               yCoords[ch][1]=new byte[] { 90, 40, 30, 30, 40, 90, 40 }; break;
      case 219: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 11, 20, 29, 20 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 105, 118, 105, 118 };
               xCoords[ch][1]=new byte[] { 1, 1, 11, 31, 41, 41, 41 };
               yCoords[ch][1]=new byte[] { 90, 40, 30, 30, 40, 90, 40 }; break;
      case 220: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 1, 1, 11, 31, 41, 41, 41 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 90, 40, 30, 30, 40, 90, 40 };
               xCoords[ch][1]=new byte[] {11, 11, 15, 15, 11, 15};
               yCoords[ch][1]=new byte[] {105, 115, 115, 105, 105, 105};
               xCoords[ch][2]=new byte[] {36, 36, 40, 40, 36, 40};
               yCoords[ch][2]=new byte[] {105, 115, 115, 105, 105, 105}; break;
      // Three strokes: a top tick, a four-point stroke through (19, 60), and a vertical from y 61
      // down to 30 at x 19.
      case 221: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] {26, 11, 26 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {118, 105, 118 };
               xCoords[ch][1]=new byte[] {0, 19, 40, 19 };
               yCoords[ch][1]=new byte[] {90, 60, 90, 60 };
               xCoords[ch][2]=new byte[] {19, 19, 19 };
               yCoords[ch][2]=new byte[] {61, 30, 61 }; break;
      // A vertical at x 1 from y 100 to 30, plus a seven-point stroke between y 60 and 90 that
      // starts and ends on it.
      case 222: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 1, 1, 1 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 100, 30, 100 };
               xCoords[ch][1]=new byte[] { 1, 24, 34, 34, 24, 1, 24 };
               yCoords[ch][1]=new byte[] { 60, 60, 70, 80, 90, 90, 90 }; break;
      // One 12-point stroke that rises from (1, 30) to y 90 and then descends on the right to (14,
      // 30), stepping back to (24, 30).
      case 223: xCoords[ch]=new byte[1][];
               xCoords[ch][0]=new byte[] { 1, 1, 9, 20, 30, 30, 20, 34, 34, 24, 14, 24 };
               yCoords[ch]=new byte[1][];
               yCoords[ch][0]=new byte[] { 30, 80, 90, 90, 80, 70, 60, 50, 40, 30, 30, 30 }; break;
      // Cases 224 to 229 reuse case 97's two strokes. This case adds a three-point tick between
      // (7, 93) and (22, 80).
      case 224: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 7,22, 7 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 30, 25, 6, 1, 1, 6, 30, 6 };
               yCoords[ch][1]=new byte[] {35, 30, 30, 35, 49, 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 35, 30, 30, 25, 6, 1, 6 };
               yCoords[ch][2]=new byte[] { 30, 35, 65, 70, 70, 65, 70 }; break;
      case 225: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 23, 8, 23 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 30, 25, 6, 1, 1, 6, 30, 6 };
               yCoords[ch][1]=new byte[] {35, 30, 30, 35, 49, 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 35, 30, 30, 25, 6, 1, 6 };
               yCoords[ch][2]=new byte[] { 30, 35, 65, 70, 70, 65, 70 }; break;
      case 226: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 6, 15, 24, 15 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 80, 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 30, 25, 6, 1, 1, 6, 30, 6 };
               yCoords[ch][1]=new byte[] {35, 30, 30, 35, 49, 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 35, 30, 30, 25, 6, 1, 6 };
               yCoords[ch][2]=new byte[] { 30, 35, 65, 70, 70, 65, 70 }; break;
      case 227: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 1, 11, 21, 31, 21 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 81, 87, 81, 87, 81 };
               xCoords[ch][1]=new byte[] { 30, 25, 6, 1, 1, 6, 30, 6 };
               yCoords[ch][1]=new byte[] {35, 30, 30, 35, 49, 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 35, 30, 30, 25, 6, 1, 6 };
               yCoords[ch][2]=new byte[] { 30, 35, 65, 70, 70, 65, 70 }; break;
      // Case 97's strokes come first here, followed by two 4 by 10 boxes at x 5 to 9 and 22 to 26,
      // which recur in cases 235, 246, 252 and 255.
      case 228: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] { 30, 25, 6, 1, 1, 6, 30, 6 };
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] {35, 30, 30, 35, 49, 54, 54, 54 };
               xCoords[ch][1]=new byte[] { 35, 30, 30, 25, 6, 1, 6 };
               yCoords[ch][1]=new byte[] { 30, 35, 65, 70, 70, 65, 70 };
               xCoords[ch][2]=new byte[] { 5, 5, 9, 9, 5, 9 };
               yCoords[ch][2]=new byte[] { 105, 115, 115, 105, 105, 105 };
               xCoords[ch][3]=new byte[] { 22, 22, 26, 26, 22, 26 };
               yCoords[ch][3]=new byte[] { 105, 115, 115, 105, 105, 105 }; break;
      case 229: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 14, 9, 9, 14, 19, 24, 24, 19, 14, 19 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 81, 86, 91, 96, 96, 91, 86, 81, 81, 81 };
               xCoords[ch][1]=new byte[] { 30, 25, 6, 1, 1, 6, 30, 6 };
               yCoords[ch][1]=new byte[] {35, 30, 30, 35, 49, 54, 54, 54 };
               xCoords[ch][2]=new byte[] { 35, 30, 30, 25, 6, 1, 6 };
               yCoords[ch][2]=new byte[] { 30, 35, 65, 70, 70, 65, 70 }; break;
      // Three strokes across x 0 to 40. The first two are narrowed forms of case 97's strokes, and
      // the third is an 11-point stroke joining them at y 54.
      case 230: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 20, 15, 6, 1, 1, 6, 20, 6 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {35, 30, 30, 35, 49, 54, 54, 54 };
               xCoords[ch][1]=new byte[] { 25, 20, 20, 15, 5, 0, 5 };
               yCoords[ch][1]=new byte[] { 30, 35, 65, 70, 70, 65, 70 };
               xCoords[ch][2]=new byte[] { 20, 40, 40, 35, 25, 20, 20, 25, 35, 40, 35 };
               yCoords[ch][2]=new byte[] { 54, 54, 64, 70, 70, 65, 35, 30, 30, 35, 30 }; break;
      // The first stroke matches case 99's. The second is case 184's shifted 8 units left.
      case 231: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 30, 22, 9, 1, 1, 9, 22, 30, 22 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 65, 70, 70, 60, 40, 30, 30, 35, 30 };
               xCoords[ch][1]=new byte[] { 10, 21, 11, 21 };
               yCoords[ch][1]=new byte[] { 30, 20, 17, 20 }; break;
      // Cases 232 to 235 pair case 101's 11-point stroke with a top element that differs per case.
      case 232: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 8, 23, 8 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 94, 81, 94 };
               xCoords[ch][1]=new byte[] { 1, 30, 30, 22, 9, 1, 1, 9, 22, 30, 22 };
               yCoords[ch][1]=new byte[] {52, 52, 64, 70, 70, 64, 35, 30, 30, 35, 30 }; break;
      case 233: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 23, 8, 23 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 1, 30, 30, 22, 9, 1, 1, 9, 22, 30, 22 };
               yCoords[ch][1]=new byte[] {52, 52, 64, 70, 70, 64, 35, 30, 30, 35, 30 }; break;
      case 234: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 7, 16, 25, 16 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 80, 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 1, 30, 30, 22, 9, 1, 1, 9, 22, 30, 22 };
               yCoords[ch][1]=new byte[] {52, 52, 64, 70, 70, 64, 35, 30, 30, 35, 30 }; break;
      case 235: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 1, 30, 30, 22, 9, 1, 1, 9, 22, 30, 22 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {52, 52, 64, 70, 70, 64, 35, 30, 30, 35, 30 };
               xCoords[ch][1]=new byte[] {5, 5, 9, 9, 5, 9};
               yCoords[ch][1]=new byte[] {105, 115, 115, 105, 105, 105};
               xCoords[ch][2]=new byte[] {22, 22, 26, 26, 22, 26};
               yCoords[ch][2]=new byte[] {105, 115, 115, 105, 105, 105}; break;
      // Cases 236 to 239 share the stroke {20, 28, 28, 28} / {70, 70, 30, 70}, a short bar into a
      // vertical at x 28.
      case 236: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 19, 34, 19 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 94, 81, 94 };
               xCoords[ch][1]=new byte[] { 20, 28, 28, 28 };
               yCoords[ch][1]=new byte[] { 70, 70, 30, 70 }; break;
      case 237: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 33, 18, 33 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 20, 28, 28, 28 };
               yCoords[ch][1]=new byte[] { 70, 70, 30, 70 }; break;
      case 238: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 17, 26, 35, 26 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 80, 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 20, 28, 28, 28 };
               yCoords[ch][1]=new byte[] { 70, 70, 30, 70 }; break;
      case 239: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 20, 28, 28, 28 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 70, 70, 30, 70 };
               xCoords[ch][1]=new byte[] {11, 11, 15, 15, 11, 15};
               yCoords[ch][1]=new byte[] {105, 115, 115, 105, 105, 105};
               xCoords[ch][2]=new byte[] {36, 36, 40, 40, 36, 40};
               yCoords[ch][2]=new byte[] {105, 115, 115, 105, 105, 105}; break;
      // The 12-point stroke ends by retracing from (41, 60) to (31, 70). The tick from (28, 100)
      // to (8, 86) sits above it.
      case 240: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 1, 25, 41, 41, 31, 11, 1, 1, 11, 31, 41, 31 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] {100, 89, 66, 40, 30, 30, 40, 60, 70, 70, 60, 70 };
               xCoords[ch][1]=new byte[] { 28, 8, 28 };
               yCoords[ch][1]=new byte[] {100, 86, 100 }; break;
      // Case 110's two strokes below case 227's five-point wave, three strokes in all.
      case 241: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 1, 11, 21, 31, 21 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 81, 87, 81, 87, 81 };
               xCoords[ch][1]=new byte[] { 1, 1, 7, 23, 30, 30, 30 };
               yCoords[ch][1]=new byte[] { 30, 60, 70, 70, 65, 30, 65 };
               xCoords[ch][2]=new byte[] { 1, 1, 1 };
               yCoords[ch][2]=new byte[] { 57, 70, 57 }; break;
      case 242: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 8, 23, 8 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 94, 81, 94 };
               xCoords[ch][1]=new byte[] { 6, 1, 1, 6, 25, 30, 30, 25, 6, 25 };
               yCoords[ch][1]=new byte[] {30, 34, 65, 70, 70, 65, 34, 30, 30, 30 }; break;
      case 243: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 24, 9, 24 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 6, 1, 1, 6, 25, 30, 30, 25, 6, 25 };
               yCoords[ch][1]=new byte[] {30, 34, 65, 70, 70, 65, 34, 30, 30, 30 }; break;
      case 244: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 7, 16, 25, 16 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 80, 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 6, 1, 1, 6, 25, 30, 30, 25, 6, 25 };
               yCoords[ch][1]=new byte[] {30, 34, 65, 70, 70, 65, 34, 30, 30, 30 }; break;
      case 245: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 1, 11, 21, 31, 21 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 81, 87, 81, 87, 81 };
               xCoords[ch][1]=new byte[] { 6, 1, 1, 6, 25, 30, 30, 25, 6, 25 };
               yCoords[ch][1]=new byte[] {30, 34, 65, 70, 70, 65, 34, 30, 30, 30 }; break;
      // Case 111's loop plus the two boxes of case 228.
      case 246: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 6, 1, 1, 6, 25, 30, 30, 25, 6, 25 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] {30, 34, 65, 70, 70, 65, 34, 30, 30, 30 };
               xCoords[ch][1]=new byte[] {5, 5, 9, 9, 5, 9};
               yCoords[ch][1]=new byte[] {105, 115, 115, 105, 105, 105};
               xCoords[ch][2]=new byte[] {22, 22, 26, 26, 22, 26};
               yCoords[ch][2]=new byte[] {105, 115, 115, 105, 105, 105}; break;
      // A bar at y 60 from x 1 to 31, with two 4 by 5 boxes at y 70 to 75 and y 45 to 50, both at
      // x 14 to 18.
      case 247: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 1, 31, 1 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 60, 60, 60 };
               xCoords[ch][1]=new byte[] { 14, 14, 18, 18, 14, 18 };
               yCoords[ch][1]=new byte[] { 70, 75, 75, 70, 70, 70 };
               xCoords[ch][2]=new byte[] { 14, 14, 18, 18, 14, 18 };
               yCoords[ch][2]=new byte[] { 45, 50, 50, 45, 45, 45 }; break;
      // Case 111's loop crossed by a diagonal from (0, 30) to (30, 70) and back.
      case 248: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 0, 30, 0 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 30, 70, 30 };
               xCoords[ch][1]=new byte[] { 6, 1, 1, 6, 25, 30, 30, 25, 6, 25 };
               yCoords[ch][1]=new byte[] {30, 34, 65, 70, 70, 65, 34, 30, 30, 30 }; break;
      // Cases 249 to 252 reuse case 117's two strokes, adding a top stroke or, in case 252, two
      // boxes.
      case 249: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 8, 23, 8 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 94, 81, 94 };
               xCoords[ch][1]=new byte[] { 30, 30, 30 };
               yCoords[ch][1]=new byte[] { 39, 30, 39 };
               xCoords[ch][2]=new byte[] { 30, 30, 25, 6, 1, 1, 1 };
               yCoords[ch][2]=new byte[] { 70, 39, 30, 30, 36, 70, 36 }; break;
      case 250: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 23, 8, 23 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 30, 30, 30 };
               yCoords[ch][1]=new byte[] { 39, 30, 39 };
               xCoords[ch][2]=new byte[] { 30, 30, 25, 6, 1, 1, 1 };
               yCoords[ch][2]=new byte[] { 70, 39, 30, 30, 36, 70, 36 }; break;
      case 251: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 7, 16, 25, 16 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 80, 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 30, 30, 30 };
               yCoords[ch][1]=new byte[] { 39, 30, 39 };
               xCoords[ch][2]=new byte[] { 30, 30, 25, 6, 1, 1, 1 };
               yCoords[ch][2]=new byte[] { 70, 39, 30, 30, 36, 70, 36 }; break;
      case 252: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] { 30, 30, 30 };
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] { 39, 30, 39 };
               xCoords[ch][1]=new byte[] { 30, 30, 25, 6, 1, 1, 1 };
               yCoords[ch][1]=new byte[] { 70, 39, 30, 30, 36, 70, 36 };
               xCoords[ch][2]=new byte[] { 5, 5, 9, 9, 5, 9};
               yCoords[ch][2]=new byte[] { 105, 115, 115, 105, 105, 105};
               xCoords[ch][3]=new byte[] { 22, 22, 26, 26, 22, 26};
               yCoords[ch][3]=new byte[] { 105, 115, 115, 105, 105, 105}; break;
      // Case 121's strokes in swapped order, plus a tick from (20, 93) to (5, 80).
      case 253: xCoords[ch]=new byte[3][];
               xCoords[ch][0]=new byte[] { 20, 5, 20 };
               yCoords[ch]=new byte[3][];
               yCoords[ch][0]=new byte[] { 93, 80, 93 };
               xCoords[ch][1]=new byte[] { 1, 15, 1 };
               yCoords[ch][1]=new byte[] { 70, 30, 70 };
               xCoords[ch][2]=new byte[] { 30, 15, 1, 15 };
               yCoords[ch][2]=new byte[] { 70, 30, 10, 30 }; break;
      // The vertical runs from y 70 down to 10. At dy 24 and yp 0 that spans pixels 50*24/120 = 10
      // to 110*24/120 = 22.
      case 254: xCoords[ch]=new byte[2][];
               xCoords[ch][0]=new byte[] { 1, 1, 1 };
               yCoords[ch]=new byte[2][];
               yCoords[ch][0]=new byte[] { 70, 10, 70 };
               xCoords[ch][1]=new byte[] { 1, 8, 24, 30, 30, 23, 8, 1, 8 };
               yCoords[ch][1]=new byte[] {35, 30, 30, 38, 53, 60, 60, 55, 60 }; break;
      // Case 121's strokes in their original order, plus the two boxes of case 228, four strokes
      // in all.
      case 255: xCoords[ch]=new byte[4][];
               xCoords[ch][0]=new byte[] { 30, 15, 1, 15 };
               yCoords[ch]=new byte[4][];
               yCoords[ch][0]=new byte[] { 70, 30, 10, 30 };
               xCoords[ch][1]=new byte[] { 1, 15, 1 };
               yCoords[ch][1]=new byte[] { 70, 30, 70 };
               xCoords[ch][2]=new byte[] {5, 5, 9, 9, 5, 9};
               yCoords[ch][2]=new byte[] { 105, 115, 115, 105, 105, 105};
               xCoords[ch][3]=new byte[] { 22, 22, 26, 26, 22, 26};
               yCoords[ch][3]=new byte[] { 105, 115, 115, 105, 105, 105}; break;
      }
}
}
