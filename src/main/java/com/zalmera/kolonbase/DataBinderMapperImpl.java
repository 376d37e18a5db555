/*
 * Turns a layout resource id and an inflated root view into the matching binding class, and
 * answers the reverse and name lookups the data binding runtime asks of a mapper.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a dense local constant from 1 to 20 for the
 * switch in getDataBinder, and InnerLayoutIdLookup turns a root tag such as
 * "layout/layout_toolbar_0" back into a resource id. Each switch branch accepts a view only when
 * its tag equals that same string, so both tables and the switch must list the same twenty
 * layouts. InnerBrLookup names the ids declared in BR, and collectDependencies adds the base
 * adapters mapper.
 */
package com.zalmera.kolonbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.databinding.DialogFragmentSearchEmployeeBindingImpl;
import com.zalmera.kolonbase.databinding.FragmentCommonErrorDialogBindingImpl;
import com.zalmera.kolonbase.databinding.FragmentCommonNoTitleDialogBindingImpl;
import com.zalmera.kolonbase.databinding.FragmentCommonOkCancelDialogBindingImpl;
import com.zalmera.kolonbase.databinding.FragmentEmployeeChartBindingImpl;
import com.zalmera.kolonbase.databinding.FragmentEmployeeDetailBindingImpl;
import com.zalmera.kolonbase.databinding.FragmentSearchEmployeeBindingImpl;
import com.zalmera.kolonbase.databinding.FragmentSearchEmployeeGlobalBindingImpl;
import com.zalmera.kolonbase.databinding.ItemCommonSearchKeywordBindingImpl;
import com.zalmera.kolonbase.databinding.ItemCommonSearchResultBindingImpl;
import com.zalmera.kolonbase.databinding.ItemCommonSearchResultGlobalBindingImpl;
import com.zalmera.kolonbase.databinding.ItemEmployeeChartDeptBindingImpl;
import com.zalmera.kolonbase.databinding.ItemEmployeeChartEmployeeBindingImpl;
import com.zalmera.kolonbase.databinding.ItemEmployeeChartTabBindingImpl;
import com.zalmera.kolonbase.databinding.ItemEmployeeChartTitleBindingImpl;
import com.zalmera.kolonbase.databinding.LayoutCustomToastBindingImpl;
import com.zalmera.kolonbase.databinding.LayoutSearchEmployeeDetailRowBindingImpl;
import com.zalmera.kolonbase.databinding.LayoutSearchKeywordInputBindingImpl;
import com.zalmera.kolonbase.databinding.LayoutToolbar2BindingImpl;
import com.zalmera.kolonbase.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The static tables are filled once when the class is initialized; after that every method only
 * reads them, and no method keeps state between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold,
   * so 0 has to mean "layout not handled here"; a new layout takes the next free number, 21, and
   * needs its own case in the switch.
   */
  private static final int LAYOUT_DIALOGFRAGMENTSEARCHEMPLOYEE = 1;
  private static final int LAYOUT_FRAGMENTCOMMONERRORDIALOG = 2;
  private static final int LAYOUT_FRAGMENTCOMMONNOTITLEDIALOG = 3;
  private static final int LAYOUT_FRAGMENTCOMMONOKCANCELDIALOG = 4;
  private static final int LAYOUT_FRAGMENTEMPLOYEECHART = 5;
  private static final int LAYOUT_FRAGMENTEMPLOYEEDETAIL = 6;
  private static final int LAYOUT_FRAGMENTSEARCHEMPLOYEE = 7;
  private static final int LAYOUT_FRAGMENTSEARCHEMPLOYEEGLOBAL = 8;
  private static final int LAYOUT_ITEMCOMMONSEARCHKEYWORD = 9;
  private static final int LAYOUT_ITEMCOMMONSEARCHRESULT = 10;
  private static final int LAYOUT_ITEMCOMMONSEARCHRESULTGLOBAL = 11;
  private static final int LAYOUT_ITEMEMPLOYEECHARTDEPT = 12;
  private static final int LAYOUT_ITEMEMPLOYEECHARTEMPLOYEE = 13;
  private static final int LAYOUT_ITEMEMPLOYEECHARTTAB = 14;
  private static final int LAYOUT_ITEMEMPLOYEECHARTTITLE = 15;
  private static final int LAYOUT_LAYOUTCUSTOMTOAST = 16;
  private static final int LAYOUT_LAYOUTSEARCHEMPLOYEEDETAILROW = 17;
  private static final int LAYOUT_LAYOUTSEARCHKEYWORDINPUT = 18;
  private static final int LAYOUT_LAYOUTTOOLBAR = 19;
  private static final int LAYOUT_LAYOUTTOOLBAR2 = 20;

  /**
   * Sized for the twenty entries put below; keys are resource ids from R.layout, values are the
   * local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put pairs a layout with its own constant; two layouts sharing a constant would send
    // both into one switch branch, and the second would then always fail that branch's tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.dialog_fragment_search_employee, LAYOUT_DIALOGFRAGMENTSEARCHEMPLOYEE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.fragment_common_error_dialog, LAYOUT_FRAGMENTCOMMONERRORDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.fragment_common_no_title_dialog, LAYOUT_FRAGMENTCOMMONNOTITLEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.fragment_common_ok_cancel_dialog, LAYOUT_FRAGMENTCOMMONOKCANCELDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.fragment_employee_chart, LAYOUT_FRAGMENTEMPLOYEECHART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.fragment_employee_detail, LAYOUT_FRAGMENTEMPLOYEEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.fragment_search_employee, LAYOUT_FRAGMENTSEARCHEMPLOYEE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.fragment_search_employee_global, LAYOUT_FRAGMENTSEARCHEMPLOYEEGLOBAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.item_common_search_keyword, LAYOUT_ITEMCOMMONSEARCHKEYWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.item_common_search_result, LAYOUT_ITEMCOMMONSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.item_common_search_result_global, LAYOUT_ITEMCOMMONSEARCHRESULTGLOBAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.item_employee_chart_dept, LAYOUT_ITEMEMPLOYEECHARTDEPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.item_employee_chart_employee, LAYOUT_ITEMEMPLOYEECHARTEMPLOYEE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.item_employee_chart_tab, LAYOUT_ITEMEMPLOYEECHARTTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.item_employee_chart_title, LAYOUT_ITEMEMPLOYEECHARTTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.layout_custom_toast, LAYOUT_LAYOUTCUSTOMTOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.layout_search_employee_detail_row, LAYOUT_LAYOUTSEARCHEMPLOYEEDETAILROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.layout_search_keyword_input, LAYOUT_LAYOUTSEARCHKEYWORDINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmera.kolonbase.R.layout.layout_toolbar2, LAYOUT_LAYOUTTOOLBAR2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, for example a layout from another module, which skips the whole
    // block and returns null so the runtime can try the mappers from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // need no tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag means the root was not inflated from a binding layout, so no branch could
        // match; failing here gives a clearer error than the per-layout message below.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every branch follows one rule: the tag must equal "layout/<name>_0" for the layout
        // picked by the switch, otherwise IllegalArgumentException reports the tag received.
        // Example: layoutId R.layout.layout_toolbar maps to 19, and a root tagged
        // "layout/layout_toolbar_0" yields LayoutToolbarBindingImpl, while a root tagged
        // "layout/layout_toolbar2_0" throws.
        case  LAYOUT_DIALOGFRAGMENTSEARCHEMPLOYEE: {
          if ("layout/dialog_fragment_search_employee_0".equals(tag)) {
            return new DialogFragmentSearchEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_search_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONERRORDIALOG: {
          if ("layout/fragment_common_error_dialog_0".equals(tag)) {
            return new FragmentCommonErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_error_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONNOTITLEDIALOG: {
          if ("layout/fragment_common_no_title_dialog_0".equals(tag)) {
            return new FragmentCommonNoTitleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_no_title_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONOKCANCELDIALOG: {
          if ("layout/fragment_common_ok_cancel_dialog_0".equals(tag)) {
            return new FragmentCommonOkCancelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_ok_cancel_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEECHART: {
          if ("layout/fragment_employee_chart_0".equals(tag)) {
            return new FragmentEmployeeChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEEDETAIL: {
          if ("layout/fragment_employee_detail_0".equals(tag)) {
            return new FragmentEmployeeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHEMPLOYEE: {
          if ("layout/fragment_search_employee_0".equals(tag)) {
            return new FragmentSearchEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHEMPLOYEEGLOBAL: {
          if ("layout/fragment_search_employee_global_0".equals(tag)) {
            return new FragmentSearchEmployeeGlobalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_employee_global is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONSEARCHKEYWORD: {
          if ("layout/item_common_search_keyword_0".equals(tag)) {
            return new ItemCommonSearchKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_search_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONSEARCHRESULT: {
          if ("layout/item_common_search_result_0".equals(tag)) {
            return new ItemCommonSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONSEARCHRESULTGLOBAL: {
          if ("layout/item_common_search_result_global_0".equals(tag)) {
            return new ItemCommonSearchResultGlobalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_search_result_global is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEECHARTDEPT: {
          if ("layout/item_employee_chart_dept_0".equals(tag)) {
            return new ItemEmployeeChartDeptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee_chart_dept is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEECHARTEMPLOYEE: {
          if ("layout/item_employee_chart_employee_0".equals(tag)) {
            return new ItemEmployeeChartEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee_chart_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEECHARTTAB: {
          if ("layout/item_employee_chart_tab_0".equals(tag)) {
            return new ItemEmployeeChartTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee_chart_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEECHARTTITLE: {
          if ("layout/item_employee_chart_title_0".equals(tag)) {
            return new ItemEmployeeChartTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee_chart_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMTOAST: {
          if ("layout/layout_custom_toast_0".equals(tag)) {
            return new LayoutCustomToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHEMPLOYEEDETAILROW: {
          if ("layout/layout_search_employee_detail_row_0".equals(tag)) {
            return new LayoutSearchEmployeeDetailRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_employee_detail_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHKEYWORDINPUT: {
          if ("layout/layout_search_keyword_input_0".equals(tag)) {
            return new LayoutSearchKeywordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_keyword_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        // Last local id; the two toolbar tags differ before the "_0" suffix, so the exact equals
        // keeps a root tagged for one toolbar from being bound as the other.
        case  LAYOUT_LAYOUTTOOLBAR2: {
          if ("layout/layout_toolbar2_0".equals(tag)) {
            return new LayoutToolbar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP; each of the twenty known
    // layouts either returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing with an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view the method falls
      // through to null; none of the twenty layouts is bound from several root views here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers see a single "not found"
    // result for both.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag not in the table, and the ternary checks that before
    // unboxing, which would otherwise throw NullPointerException. For example
    // "layout/layout_toolbar_0" gives R.layout.layout_toolbar, while "layout/layout_toolbar_1"
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so any id above 3 or below 0 gives
    // null, while 2 gives "item".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is created on every call; returning it lets the runtime consult that
    // mapper for layouts and BR ids this class does not hold.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so by the usual Java class initialization rules its table is built only
   * when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys and names mirror the constants in BR one for one; a BR id added there without an
      // entry here would convert to null.
      sKeys.put(0, "_all");
      sKeys.put(1, "errorDialogData");
      sKeys.put(2, "item");
      sKeys.put(3, "noTitleDialogData");
    }
  }

  /**
   * Also a holder class, built on the first call to getLayoutId; it inverts the tag check in
   * getDataBinder, going from tag string to resource id rather than to a local constant.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is exactly the string the matching switch branch compares against, so getLayoutId
      // and getDataBinder agree on which tag belongs to which layout.
      sKeys.put("layout/dialog_fragment_search_employee_0", com.zalmera.kolonbase.R.layout.dialog_fragment_search_employee);
      sKeys.put("layout/fragment_common_error_dialog_0", com.zalmera.kolonbase.R.layout.fragment_common_error_dialog);
      sKeys.put("layout/fragment_common_no_title_dialog_0", com.zalmera.kolonbase.R.layout.fragment_common_no_title_dialog);
      sKeys.put("layout/fragment_common_ok_cancel_dialog_0", com.zalmera.kolonbase.R.layout.fragment_common_ok_cancel_dialog);
      sKeys.put("layout/fragment_employee_chart_0", com.zalmera.kolonbase.R.layout.fragment_employee_chart);
      sKeys.put("layout/fragment_employee_detail_0", com.zalmera.kolonbase.R.layout.fragment_employee_detail);
      sKeys.put("layout/fragment_search_employee_0", com.zalmera.kolonbase.R.layout.fragment_search_employee);
      sKeys.put("layout/fragment_search_employee_global_0", com.zalmera.kolonbase.R.layout.fragment_search_employee_global);
      sKeys.put("layout/item_common_search_keyword_0", com.zalmera.kolonbase.R.layout.item_common_search_keyword);
      sKeys.put("layout/item_common_search_result_0", com.zalmera.kolonbase.R.layout.item_common_search_result);
      sKeys.put("layout/item_common_search_result_global_0", com.zalmera.kolonbase.R.layout.item_common_search_result_global);
      sKeys.put("layout/item_employee_chart_dept_0", com.zalmera.kolonbase.R.layout.item_employee_chart_dept);
      sKeys.put("layout/item_employee_chart_employee_0", com.zalmera.kolonbase.R.layout.item_employee_chart_employee);
      sKeys.put("layout/item_employee_chart_tab_0", com.zalmera.kolonbase.R.layout.item_employee_chart_tab);
      sKeys.put("layout/item_employee_chart_title_0", com.zalmera.kolonbase.R.layout.item_employee_chart_title);
      sKeys.put("layout/layout_custom_toast_0", com.zalmera.kolonbase.R.layout.layout_custom_toast);
      sKeys.put("layout/layout_search_employee_detail_row_0", com.zalmera.kolonbase.R.layout.layout_search_employee_detail_row);
      sKeys.put("layout/layout_search_keyword_input_0", com.zalmera.kolonbase.R.layout.layout_search_keyword_input);
      sKeys.put("layout/layout_toolbar_0", com.zalmera.kolonbase.R.layout.layout_toolbar);
      // Last of the twenty entries, matching the capacity passed to the HashMap and the twenty
      // local constants.
      sKeys.put("layout/layout_toolbar2_0", com.zalmera.kolonbase.R.layout.layout_toolbar2);
    }
  }
}
