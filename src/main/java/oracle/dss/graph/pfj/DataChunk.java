/*
 * Holds the cell values of one page for a fixed square block of 16 rows by 16 columns, with the
 * block's origin aligned to multiples of the chunk size. Callers pass absolute page, row and
 * column positions. The constructor snaps them to the block origin, contains tells whether a
 * position falls in the block, and getData and setData turn absolute positions into offsets in the
 * cell array.
 */
package oracle.dss.graph.pfj;

import java.io.Serializable;

public class DataChunk implements Serializable
{
   private static final long serialVersionUID = 1L;

   public static final int 
       ROWS_PER_CHUNK = 16,
       COLS_PER_CHUNK = 16;
   
   private int
       m_page,
       m_rowStart,
       m_colStart;
   
   private Object m_cells[][];
   
   public DataChunk( int page, int row, int col )
   {
      // Integer division drops the remainder before multiplying back, so the origin is the nearest
      // lower multiple of 16 for non-negative input: row 37 gives 37/16 = 2, then 2*16 = 32, and
      // the chunk covers rows 32 through 47.
      int rowStart = (row/ROWS_PER_CHUNK)*ROWS_PER_CHUNK;
      int colStart = (col/COLS_PER_CHUNK)*COLS_PER_CHUNK;
      
      m_page = page;
      m_rowStart = rowStart;
      m_colStart = colStart;
      m_cells = new Object[ROWS_PER_CHUNK][COLS_PER_CHUNK];
   }
   
   public DataChunk( DataChunk srcChunk )
   {
      m_page = srcChunk.m_page;
      m_rowStart = srcChunk.m_rowStart;
      m_colStart = srcChunk.m_colStart;
      m_cells = new Object[ROWS_PER_CHUNK][COLS_PER_CHUNK];

      for ( int ir = 0; ir < ROWS_PER_CHUNK; ++ir )
      {
         for ( int ic = 0; ic < COLS_PER_CHUNK; ++ic )
         {
            Object obj = srcChunk.m_cells[ir][ic];
            if ( obj != null )
            {
               // Numbers are copied as new Double values and Strings are shared because they are
               // immutable; a non-null cell of any other type stays null in the copy.
               if ( obj instanceof Number )
                  m_cells[ir][ic] = Double.valueOf(((Number)obj).doubleValue());
               else if ( obj instanceof String )
                  m_cells[ir][ic] = (String)obj;
            }
         }
      }
      
   }
   
   public boolean
   contains( int page, int row, int col )
   {
      // Both upper bounds are exclusive. With m_rowStart 32, row 47 is inside and row 48 is not;
      // the page must also match exactly.
      boolean b = page == m_page && row >= m_rowStart &&
         row < (m_rowStart+ROWS_PER_CHUNK) && col >= m_colStart &&
         col < (m_colStart+COLS_PER_CHUNK);
      return b;
   }
   
   public void
   dumpChunk()
   {
      for ( int ir = 0; ir < ROWS_PER_CHUNK; ++ir )
      {
         for ( int ic = 0; ic < COLS_PER_CHUNK; ++ic )
         {
            if ( m_cells[ir][ic] != null )
            {

            }
         }
      }
   }
   
   public Object
   getData( int r, int c )
   {
      // Precondition: contains must be true for r and c, otherwise the offset falls outside 0..15
      // and the array access throws; the page is not checked here.
      return m_cells[r-m_rowStart][c-m_colStart];
   }
   
   public boolean
   isOnPage( int p )
   {
      return p == m_page;
   }
   
   public void
   setData( int r, int c, Object obj )
   {
      m_cells[r-m_rowStart][c-m_colStart] = obj;
   }
   
   public String
   toString()
   {
      return "Chunk("+m_page+","+m_rowStart+","+m_colStart+")";
   }
}
