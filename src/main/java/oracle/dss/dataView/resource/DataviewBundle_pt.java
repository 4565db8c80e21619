/*
 * Supplies the Portuguese strings for the data view through the standard ResourceBundle lookup.
 * getContents hands ResourceBundle one static table of key and text pairs, and getString calls are
 * answered from it by exact key. Translations keep the & marker from their key, and they keep
 * numbered placeholders such as {0} and {1}, which callers fill in.
 */
package oracle.dss.dataView.resource;

import java.util.ListResourceBundle;

public class DataviewBundle_pt extends ListResourceBundle
{
    /**
     * Each row is a key followed by its text, and the key must match the string callers pass to
     * getString exactly.
     */
    static final Object[][] resources = {
          {"Print","Imprimir"},
          {"Dimension","Dimensão"},
          {"Member","Membro"},
          {"DimensionMember","Membro da Dimensão"},
          {"&Dimension","&Dimensão"},
          {"&Member","&Membro"},
          {"&DimMem","Membro da &Dimensão"},
          {"Page","Página"},
          {"Row","Linha"},
          {"Column","Coluna"},
          {"Page Items","Itens de Página"},
          {"&Page","&Página"},
          {"&Time","&Hora"},
          {"&Date","&Data"},
          {"Time","Hora"},
          {"Date","Data"},
          {"LDSPage","Página {0}"},
          {"LDSRow","Linha {0}"},
          {"LDSColumn","Coluna {0}"},
          {"LDSCell","Célula {0}"},
          {"LDSEdgeDim","Dimensão de {0} {1}"},
          {"LDSDim","Dimensão {0}"},
          {"LDSPageMem","Valor nº {0}"},
          {"Threshold {0} exceeds boundary {1}","O limiar {0} excede o limite {1}"},
          {"FlashPlayerDownload","A versão necessária do Flash Player não está disponível. Descarregue o Flash Player {0} ou superior a partir do site na Web da Adobe ({1})."},
      };

    @Override
    protected Object[][] getContents()
    {
        // ListResourceBundle reads these pairs into its own lookup table when first asked for a
        // key.
        return resources;
    }
}
