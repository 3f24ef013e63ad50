package cn.telvobex.feparks.function.service.contract;

import cn.telvobex.feparks.model.vo.ModuleVO;

/** Callbacks of the service hall's lists. */
public interface ServiceContract {

    /** A service (module) was tapped. */
    interface ServiceItemClickListener {
        void onItemClick(ModuleVO vo);
    }
}
